package app.ui.manage.image;

import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import java.util.List;

import m.a.c0;

/* compiled from: ManageImageViewModel.kt */
@l.n.j.a.e(c = "com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageViewModel$refreshAlbum$1", f = "ManageImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshAlbumCoroutine extends l.n.j.a.h_2 implements l.q.b.p_2 {

    public final String albumName;

    public final ManageImageViewModel viewModel;

    public RefreshAlbumCoroutine(ManageImageViewModel manageImageViewModel, String str, l.n.d<? super RefreshAlbumCoroutine> continuation) {
        super(2, (l.n.d) continuation);
        this.viewModel = manageImageViewModel;
        this.albumName = str;
    }

    @Override
    public final l.n.d<l.k_2> c(Object obj, l.n.d<?> continuation) {
        return (l.n.d<l.k_2>) (l.n.d) new RefreshAlbumCoroutine(this.viewModel, this.albumName, (l.n.d) continuation);
    }

    @Override
    public Object l(Object obj, Object obj2) {
        c0 scope = (c0) obj;
        l.n.d continuation = (l.n.d) obj2;
        ManageImageViewModel manageImageViewModel = this.viewModel;
        String str = this.albumName;
        if (continuation != null) {
            continuation.d();
        }
        l.k_2 unit = kotlin.Unit.INSTANCE;
        c.g.a.c.w.d.D1(unit);
        // This ApiResult goes both to the repository call and into AlbumImages, so whatever the
        // call records in it reaches observers with the list.
        ApiResult apiResult = new ApiResult(null, null, null, 7);
        List<ImageData> list = manageImageViewModel.getRepository().g(str, apiResult);
        manageImageViewModel.albumImages.i(new AlbumImages(list, apiResult));
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        c.g.a.c.w.d.D1(obj);
        ManageImageViewModel manageImageViewModel = this.viewModel;
        String str = this.albumName;
        ApiResult apiResult = new ApiResult(null, null, null, 7);
        // The list and its ApiResult always come from the same call.
        manageImageViewModel.albumImages.i(new AlbumImages(manageImageViewModel.getRepository().g(str, apiResult), apiResult));
        return kotlin.Unit.INSTANCE;
    }
}
