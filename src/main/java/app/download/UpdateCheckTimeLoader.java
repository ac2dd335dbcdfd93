package app.download;

public final class UpdateCheckTimeLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final UpdateCheckTimeLoader instance = new UpdateCheckTimeLoader();

   public UpdateCheckTimeLoader() {
      super(0);
   }

   // Default start time: twelve hours ago, stored for later reads
   @Override
   public Object e() {
      // With this default, millisUntilReset first reports twelve hours left: 86400000 - 43200000 =
      // 43200000 ms.
      long startTime = c.g.a.c.w.d.O() - 43200000;
      c.g.a.c.w.d.C(AppSettings.INSTANCE.getSettings(), "YDCZAJIF", startTime);
      return startTime;
   }
}
