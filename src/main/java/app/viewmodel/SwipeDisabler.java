/*
 * A stateless RxJava Consumer that sets canSwipe to false on each FriendBean.FriendBeanItem it
 * gets; use the single shared INSTANCE.
 */
package app.viewmodel;

import com.welviren.dating.model.FriendBean;

import io.reactivex.functions.Consumer;

public final class SwipeDisabler implements Consumer {

   @Override
   public final void accept(Object item){

        ((FriendBean.FriendBeanItem) item).canSwipe= false;

   }
    private SwipeDisabler(){}

    public static final SwipeDisabler INSTANCE=new SwipeDisabler();
}
