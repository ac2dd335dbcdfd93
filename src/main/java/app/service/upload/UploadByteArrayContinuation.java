/*
 * Saves the state of UploadService.uploadByByteArray across its five suspension points: six local
 * slots, two int fields and the resumed value. On resumption, invokeSuspend stores that value and
 * sets the top bit of signBits. It then calls uploadByByteArray again with this object as its
 * continuation and null for the other two arguments.
 */
package app.service.upload;

import com.garlenia.tuchuang.service.UploadService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garlenia.tuchuang.service.UploadService", f = "UploadService.kt", l = {273, 283, 289, 307, 308}, m = "uploadByByteArray")
public final class UploadByteArrayContinuation extends ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public Object thirdLocal;
    public Object fourthLocal;
    public Object fifthLocal;
    public Object sixthLocal;
    public int labelBits;
    public Object resultValue;
    public final UploadService service;
    public int signBits;

    public UploadByteArrayContinuation(UploadService uploadService, Continuation<? super UploadByteArrayContinuation> completion) {
        super((Continuation) completion);
        this.service = uploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.signBits |= Integer.MIN_VALUE;
        return UploadService.uploadByByteArray(this.service, null, null, this);
    }
}
