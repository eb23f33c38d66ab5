/*
 * Maps the three fragment layouts to their generated binding classes for Android data binding. A
 * layout resource id is first turned into a local index through the static table, and that index
 * picks the exact tag the root view must carry before its binding is built. getLayoutId goes the
 * other way, from tag to layout id, with 0 for anything unknown. The mappers of the base-adapters
 * library and the base module are listed as dependencies next to this one.
 */
package game.offline.free.ludo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import game.offline.free.ludo.databinding.FragmentChooseBotsBinding;
import game.offline.free.ludo.databinding.FragmentDatePickerBinding;
import game.offline.free.ludo.databinding.FragmentResultBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not one of these three.
     */
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(3);

    static {
        layoutIdToIndex.put(R.layout.fragment_choose_bots, 1);
        layoutIdToIndex.put(R.layout.fragment_date_picker, 2);
        layoutIdToIndex.put(R.layout.fragment_result, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new base.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // Any other layout skips the switch and returns null.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly, folder and _0 suffix included; a
                    // fragment_choose_bots view with any other tag throws instead of binding.
                    if ("layout/fragment_choose_bots_0".equals(tag)) {
                        return new FragmentChooseBotsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_choose_bots is invalid. Received: " + tag);
                }
                case  2: {
                    // This layout's tag names the layout-v21 folder, so a plain layout/ prefix is
                    // rejected here.
                    if ("layout-v21/fragment_date_picker_0".equals(tag)) {
                        return new FragmentDatePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_date_picker is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_result_0".equals(tag)) {
                        return new FragmentResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_choose_bots_0":
                return R.layout.fragment_choose_bots;
            case "layout-v21/fragment_date_picker_0":
                return R.layout.fragment_date_picker;
            case "layout/fragment_result_0":
                return R.layout.fragment_result;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // These layouts bind no variables, so only the catch-all id has a name.
        return id == 0 ? "_all" : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a known layout this overload only checks that the first view has a tag, and it
        // returns null in every case.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIdToIndex.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
