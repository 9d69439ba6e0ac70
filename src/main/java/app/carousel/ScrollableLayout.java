package app.carousel;

//可滑动的布局
public interface ScrollableLayout {

    /**
     * 是否逆向
     *
     * @return 当layout方向为逆向时值为true，反之为false
     */
    boolean isReversed();
}
