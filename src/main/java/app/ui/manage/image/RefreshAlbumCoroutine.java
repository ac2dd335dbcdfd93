/*
 * Runs the album load for one album id. It makes a fresh ApiResult and passes it to the
 * repository's getAlbumImages, which returns the list. The list and the ApiResult are then posted
 * together as one AlbumImages to the view model's albumImages. postValue is used because the work
 * runs on the IO dispatcher, and observers receive the value on the main thread. The body has no
 * suspension points, so each run completes in one pass.
 */
package app.ui.manage.image;

import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import java.util.List;

/** The album load that ManageImageViewModel.fetchAlbumImages runs on IO. */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageViewModel$refreshAlbum$1", f = "ManageImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshAlbumCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String albumId;

    public final ManageImageViewModel viewModel;

    public RefreshAlbumCoroutine(ManageImageViewModel manageImageViewModel, String albumId, kotlin.coroutines.Continuation<? super RefreshAlbumCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = manageImageViewModel;
        this.albumId = albumId;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets a new instance with the same view model and album id, so separate runs
        // share no ApiResult.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RefreshAlbumCoroutine(this.viewModel, this.albumId, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Does the same work as invokeSuspend, but directly, without going through continuation
        // resumption.
        ApiResult apiResult = new ApiResult();
        List<ImageData> list = viewModel.getRepository().getAlbumImages(albumId, apiResult);
        viewModel.albumImages.postValue(new AlbumImages(list, apiResult));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // load starts.
        kotlin.ResultKt.throwOnFailure(obj);
        ApiResult apiResult = new ApiResult();
        viewModel.albumImages.postValue(new AlbumImages(viewModel.getRepository().getAlbumImages(albumId, apiResult), apiResult));
        return kotlin.Unit.INSTANCE;
    }
}
