/*
 * Saves the state of the suspend function UploadService.uploadByURL across its two suspension
 * points: four local slots, the label and the value it resumes with. On resumption, invokeSuspend
 * stores that value and sets the top bit of labelBits. It then calls uploadByURL again with this
 * object as its continuation and null for the other two arguments.
 */
package app.service.upload;

import com.garlenia.tuchuang.service.UploadService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garlenia.tuchuang.service.UploadService", f = "UploadService.kt", l = {324, 325}, m = "uploadByURL")
public final class UploadByUrlContinuation extends ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public Object thirdLocal;
    public Object fourthLocal;
    public int labelBits;
    public Object resultValue;
    public final UploadService service;

    public UploadByUrlContinuation(UploadService uploadService, Continuation<? super UploadByUrlContinuation> completion) {
        super((Continuation) completion);
        this.service = uploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return UploadService.uploadByURL(this.service, null, null, this);
    }
}
