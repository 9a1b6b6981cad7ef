package `in`.here.volvo.android.profile

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches a failure while the picked profile image is read, so it is logged instead of crashing.
 */
class ImageRequestExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("ImageRequest", "handleImageRequest", exception)
    }
}
