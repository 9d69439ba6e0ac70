/*
 * Resolves a data-binding object for an inflated layout. getDataBinder looks the layout id up in
 * layoutIdMap to get a small index, checks the root view's tag against the one string expected for
 * that index, and builds the matching binding class. getLayoutId goes the other way, from a tag
 * string to a layout id, through a holder map that Java loads on first use. Multi-view roots are
 * only checked for a tag and never bound here, and collectDependencies returns the base-adapters
 * mapper as its one dependency.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.LayoutBinding;
import app.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    // Maps layout resource ids to the internal binding index
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(LayoutIds.one_adapter_item, 1);
        layoutIdMap.put(com.welviren.dating.R.layout.activity_conversation, 2);
    }

    // Maps view tags to layout resource ids
    private static class LayoutTagHolder {
        public static final HashMap<String, Integer> tagLayoutMap = new HashMap<>(1);

        static {
            tagLayoutMap.put("layout/one_adapter_item_0", LayoutIds.one_adapter_item);
            tagLayoutMap.put("layout/activity_conversation_0", com.welviren.dating.R.layout.activity_conversation);
        }

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so an unknown layout id skips to the
        // null return; this is why indices start at 1.
        int id = layoutIdMap.get(layoutId);
        if (id > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case 1: {
                    // Example: one_adapter_item maps to index 1, and only a root tagged
                    // "layout/one_adapter_item_0" yields a LayoutBinding; any other non-null tag
                    // throws IllegalArgumentException.
                    if ("layout/one_adapter_item_0".equals(tag)) {
                        return new LayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concat("The tag for one_adapter_item is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_conversation_0".equals(tag)) {
                        return new app.client.core.databinding.ActivityConversationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked; a known layout whose first view has a tag still
        // returns null.
        if (layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagHolder.tagLayoutMap.get(tag);
        // The null check avoids unboxing a missing entry, so unknown tags map to 0 like a null tag
        // does.
        return tmpVal == null ? 0 : tmpVal;
    }

    // This mapper names no variable ids: null, as for an id that no mapper knows.
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
