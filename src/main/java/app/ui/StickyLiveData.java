package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * While versionSynced is false, each observe call copies the LiveData field g into the new
 * observer wrapper's mLastVersion.
 */
public class StickyLiveData<T> extends MutableLiveData<T> {
    public boolean versionSynced = false;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Registration must come first. The lookup below finds this observer's wrapper entry only
        // after super.observe has stored it.
        super.observe(owner, observer);
        if (!versionSynced) {
            try {
                Field mObserversField = LiveData.class.getDeclaredField("mObservers");
                mObserversField.setAccessible(true);
                Object mObservers = mObserversField.get(this);
                Class<?> mObserversClass = mObservers.getClass();
                // Get the getMethod of map.
                Method get = mObserversClass.getDeclaredMethod("get", Object.class);
                get.setAccessible(true);
                // Get entry's value of observer.
                // This value is wrapper of observer that defined by owner.
                Object observerWrapper = null;
                Object entry = get.invoke(mObservers, observer);
                if (entry instanceof Map.Entry) {
                    observerWrapper = ((Map.Entry) entry).getValue();
                }
                if (observerWrapper == null) {
                    throw new NullPointerException("ObserverWrapper can not be null");
                }
                // mLastVersion is looked up on the parent of the wrapper's runtime class, because
                // getDeclaredField does not search superclasses.
                Class<?> observerWrapperClass = observerWrapper.getClass().getSuperclass();

                // Get the field of mLastVersion.
                Field mLastVersionField = observerWrapperClass.getDeclaredField("mLastVersion");
                mLastVersionField.setAccessible(true);

                // Get the field of mVersion.
                Field mVersionField = LiveData.class.getDeclaredField("mVersion");
                mVersionField.setAccessible(true);

                // Set the value of field mLastVersion equals to the value of mVersion that define of LiveData.
                mLastVersionField.set(observerWrapper, mVersionField.get(this));

                // Accessibility is reset only on success. If an earlier step throws, the fields
                // stay accessible.
                mObserversField.setAccessible(false);
                get.setAccessible(false);
                mLastVersionField.setAccessible(false);
                mVersionField.setAccessible(false);
            } catch (Exception e) {
                // Any reflection failure, including the NullPointerException above, is only
                // logged. The observer stays registered without the copy.
                e.printStackTrace();
            }

        }
    }
}
