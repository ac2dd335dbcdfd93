/*
 * Lets a list's rows be reordered by vertical drag only, passing each swap's adapter positions to
 * pendingListener and telling it once when the dragged row is released. Starting a drag also
 * triggers a short haptic pulse through the system vibrator, choosing the richest effect the
 * device's Android version supports.
 */
package app.category

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.AppHolder

class CategoryDragCallback : ItemTouchHelper.Callback() {
    /**
     * onItemMoved fires for every swap while the row is held; onDragFinished fires once per drag,
     * after release.
     */
    interface ItemMoveListener{
        fun onItemMoved(from:Int, to:Int)
        fun onDragFinished()
    }

    /**
     * Every callback reaches it through ?. so a drag with no listener still moves on screen but
     * reports nothing.
     */
    var pendingListener:ItemMoveListener? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so onSwiped is never reached and rows move only up or down.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        pendingListener?.onItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        // True tells ItemTouchHelper the move was accepted, even when no listener is set.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            val app = AppHolder.getApp()
            val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if(vibrator.hasVibrator()){
                // Predefined effects need Android 10 (above P) and VibrationEffect needs Android 8
                // (above N_MR1); older devices use the deprecated duration-only call.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
                }else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
                    vibrator.vibrate(VibrationEffect.createOneShot(20, 128))
                }else{
                    vibrator.vibrate(20)
                }
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // clearView runs after the release animation, so this marks the end of the whole drag.
        pendingListener?.onDragFinished()
    }
}
