package app.viewmodel;

import com.welviren.dating.model.FriendBean;

import g.a.d.b_2;

/**
 * Has no state, so the single INSTANCE serves all callers. Every item must be a
 * FriendBean.FriendBeanItem, or the cast throws ClassCastException.
 */
public final class SwipeDisabler implements b_2 {

   @Override
   public final void accept(Object item){

        ((FriendBean.FriendBeanItem) item).canSwipe= false;

   }
    private SwipeDisabler(){}

    public static final SwipeDisabler INSTANCE=new SwipeDisabler();
}
