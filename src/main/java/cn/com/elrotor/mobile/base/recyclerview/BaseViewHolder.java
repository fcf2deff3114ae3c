/*
 * RecyclerView holder that keeps its item view as an IView and passes each BaseViewModel to it
 * through setData in bind.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    View view;

    public BaseViewHolder(IView itemView) {
        super((View) itemView);
        this.view = (View)itemView;
    }

    /**
     * This constructor leaves view null, so bind does nothing and getView returns null.
     */
    public BaseViewHolder(View view, int type) {
        super(view);
    }

    public void bind(@NonNull final BaseViewModel  baseViewModel) {
        if(view!=null){
            ((IView)this.view).setData(baseViewModel);
        }
    }

   public IView getView(){
        return (IView) view;
   }


    /**
     * Once view is null, later bind calls are skipped.
     */
    public void onDestroy() {
        view=null;
    }
}
