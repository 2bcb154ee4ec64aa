/*
 * Resolves the data binding layouts of the com.norvovia.view package. getDataBinder maps a layout
 * resource id to an index through layoutIds, checks the root view's tag and constructs the
 * matching binding. getLayoutId maps a tag back to a layout id through LayoutTagMap. Nineteen
 * layouts are held, indexed 1 to 19. Only title_and_message_horizontal_view, at index 10, can also
 * be bound from an array of root views; the multi-view method returns null for every other layout.
 * The base adapters mapper is its only dependency.
 */
package com.norvovia.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.databinding.BannerPositionBinding;
import com.norlanor.norvovia.databinding.ICoordiFilterV4StatusSortBinding;
import com.norlanor.norvovia.databinding.IFilterV4StatusSortBinding;
import com.norlanor.norvovia.databinding.IMainHeaderSearchTypeBinding;
import com.norlanor.norvovia.databinding.IMyProfileMemberTypeBinding;
import com.norlanor.norvovia.databinding.IMyProfileUserTypeBinding;
import com.norlanor.norvovia.databinding.IProductFilterStatusSortV2Binding;
import com.norlanor.norvovia.databinding.IProductFilterV4StatusSortBinding;
import com.norlanor.norvovia.databinding.SmallBannerIndicatorViewBinding;
import com.norlanor.norvovia.databinding.SelectableOptionsBinding;
import com.norlanor.norvovia.databinding.VChildCoordiFilterDotBinding;
import com.norlanor.norvovia.databinding.VChildCoordiFilterTabLayoutBinding;
import com.norlanor.norvovia.databinding.VChildProductFilterDotBinding;
import com.norlanor.norvovia.databinding.VChildProductFilterTabLayoutBinding;
import com.norlanor.norvovia.databinding.VChildTabLayoutBinding;
import com.norlanor.norvovia.databinding.VFloatingBinding;
import com.norlanor.norvovia.databinding.VLineTabLayoutBinding;
import com.norlanor.norvovia.databinding.VPinSnackBarBinding;
import com.norlanor.norvovia.databinding.FloatingViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.norlanor.norvovia.R;

/**
 * The presentation module's mapper lists an instance of this class in its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index used to pick the binding class.
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    
    static 
    {
        // Indexes run without gaps from 1 to 19, so the initial capacity of 19 matches the entry
        // count. Each index needs one case in getDataBinder.
        layoutIds.put(R.layout.banner_indicator_view, 1);
        layoutIds.put(R.layout.i_coordi_filter_v4_status_sort, 2);
        layoutIds.put(R.layout.i_filter_v4_status_sort, 3);
        layoutIds.put(R.layout.i_main_header_search_type, 4);
        layoutIds.put(R.layout.i_my_norvovia_profile_member_type, 5);
        layoutIds.put(R.layout.i_my_norvovia_profile_user_type, 6);
        layoutIds.put(R.layout.i_product_filter_status_sort_v2, 7);
        layoutIds.put(R.layout.i_product_filter_v4_status_sort, 8);
        layoutIds.put(R.layout.small_banner_indicator_view, 9);
        // title_and_message_horizontal_view is index 10, the only layout also handled by the
        // views-array overload.
        layoutIds.put(R.layout.title_and_message_horizontal_view, 10);
        layoutIds.put(R.layout.v_child_coordi_filter_dot, 11);
        layoutIds.put(R.layout.v_child_coordi_filter_tab_layout, 12);
        layoutIds.put(R.layout.v_child_product_filter_dot, 13);
        layoutIds.put(R.layout.v_child_product_filter_tab_layout, 14);
        layoutIds.put(R.layout.v_child_tab_layout, 15);
        layoutIds.put(R.layout.v_floating, 16);
        layoutIds.put(R.layout.v_line_tab_layout, 17);
        layoutIds.put(R.layout.v_pin_snack_bar, 18);
        // floating_view takes 19, separate from v_floating at 16; each has its own tag and binding
        // class.
        layoutIds.put(R.layout.floating_view, 19);
    }

    
    // Maps view tags back to layout resource ids.
    private abstract static class LayoutTagMap {

        /**
         * Filled when LayoutTagMap is first used, on the first getLayoutId call. Values are boxed
         * with Integer.valueOf, matching the Integer cast on lookup.
         */
        static final HashMap tagToLayoutId = new HashMap(19);

        static 
        {
            // Example: layout/banner_indicator_view_0 maps to R.layout.banner_indicator_view.
            // layoutIds turns that into index 1, and getDataBinder into a BannerPositionBinding.
            tagToLayoutId.put("layout/banner_indicator_view_0", Integer.valueOf(R.layout.banner_indicator_view));
            tagToLayoutId.put("layout/i_coordi_filter_v4_status_sort_0", Integer.valueOf(R.layout.i_coordi_filter_v4_status_sort));
            tagToLayoutId.put("layout/i_filter_v4_status_sort_0", Integer.valueOf(R.layout.i_filter_v4_status_sort));
            tagToLayoutId.put("layout/i_main_header_search_type_0", Integer.valueOf(R.layout.i_main_header_search_type));
            tagToLayoutId.put("layout/i_my_norvovia_profile_member_type_0", Integer.valueOf(R.layout.i_my_norvovia_profile_member_type));
            tagToLayoutId.put("layout/i_my_norvovia_profile_user_type_0", Integer.valueOf(R.layout.i_my_norvovia_profile_user_type));
            tagToLayoutId.put("layout/i_product_filter_status_sort_v2_0", Integer.valueOf(R.layout.i_product_filter_status_sort_v2));
            tagToLayoutId.put("layout/i_product_filter_v4_status_sort_0", Integer.valueOf(R.layout.i_product_filter_v4_status_sort));
            tagToLayoutId.put("layout/small_banner_indicator_view_0", Integer.valueOf(R.layout.small_banner_indicator_view));
            tagToLayoutId.put("layout/title_and_message_horizontal_view_0", Integer.valueOf(R.layout.title_and_message_horizontal_view));
            tagToLayoutId.put("layout/v_child_coordi_filter_dot_0", Integer.valueOf(R.layout.v_child_coordi_filter_dot));
            tagToLayoutId.put("layout/v_child_coordi_filter_tab_layout_0", Integer.valueOf(R.layout.v_child_coordi_filter_tab_layout));
            tagToLayoutId.put("layout/v_child_product_filter_dot_0", Integer.valueOf(R.layout.v_child_product_filter_dot));
            tagToLayoutId.put("layout/v_child_product_filter_tab_layout_0", Integer.valueOf(R.layout.v_child_product_filter_tab_layout));
            tagToLayoutId.put("layout/v_child_tab_layout_0", Integer.valueOf(R.layout.v_child_tab_layout));
            tagToLayoutId.put("layout/v_floating_0", Integer.valueOf(R.layout.v_floating));
            tagToLayoutId.put("layout/v_line_tab_layout_0", Integer.valueOf(R.layout.v_line_tab_layout));
            tagToLayoutId.put("layout/v_pin_snack_bar_0", Integer.valueOf(R.layout.v_pin_snack_bar));
            tagToLayoutId.put("layout/floating_view_0", Integer.valueOf(R.layout.floating_view));
        }

    }
    

    /**
     * Returns a new list on each call holding only the base adapters mapper; unlike the
     * presentation mapper, it adds no other module's mapper.
     */
    @Override
    public List collectDependencies() {
        ArrayList dependencies = new ArrayList(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Unlike the presentation mapper, this one reads the tag only for held layouts: an unknown id
     * gives index 0 and returns null without touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = DataBinderMapperImpl.layoutIds.get(layoutId);
        if (index > 0)
        {
            Object tag = view.getTag();
            // A held layout with an untagged root view is rejected before any case is tried.
            if (tag == null)
            {
                throw new RuntimeException("view must have a tag");
            }
            switch (index)
            {
            // Any positive index without a case would break here and return null. With the current
            // table, every index from 1 to 19 has a case.
            default:
                break;

            case 1:
                if ("layout/banner_indicator_view_0".equals(tag))
                {
                    // banner_indicator_view builds BannerPositionBinding, a name unrelated to the
                    // layout, so renames on either side must be matched by hand.
                    return new BannerPositionBinding(component, view);
                }
                // The message names the layout and appends the tag as received. A null tag cannot
                // reach here, since it was rejected above.
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for banner_indicator_view is invalid. Received: ").append(tag).toString());

            case 2:
                if ("layout/i_coordi_filter_v4_status_sort_0".equals(tag))
                {
                    return new ICoordiFilterV4StatusSortBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_coordi_filter_v4_status_sort is invalid. Received: ").append(tag).toString());

            case 3:
                if ("layout/i_filter_v4_status_sort_0".equals(tag))
                {
                    return new IFilterV4StatusSortBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_filter_v4_status_sort is invalid. Received: ").append(tag).toString());

            case 4:
                if ("layout/i_main_header_search_type_0".equals(tag))
                {
                    return new IMainHeaderSearchTypeBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_main_header_search_type is invalid. Received: ").append(tag).toString());

            case 5:
                if ("layout/i_my_norvovia_profile_member_type_0".equals(tag))
                {
                    // i_my_norvovia_profile_member_type builds IMyProfileMemberTypeBinding, which
                    // drops part of the layout name; case 6 does the same for the user type.
                    return new IMyProfileMemberTypeBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_my_norvovia_profile_member_type is invalid. Received: ").append(tag).toString());

            case 6:
                if ("layout/i_my_norvovia_profile_user_type_0".equals(tag))
                {
                    return new IMyProfileUserTypeBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_my_norvovia_profile_user_type is invalid. Received: ").append(tag).toString());

            case 7:
                if ("layout/i_product_filter_status_sort_v2_0".equals(tag))
                {
                    return new IProductFilterStatusSortV2Binding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_product_filter_status_sort_v2 is invalid. Received: ").append(tag).toString());

            case 8:
                if ("layout/i_product_filter_v4_status_sort_0".equals(tag))
                {
                    return new IProductFilterV4StatusSortBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for i_product_filter_v4_status_sort is invalid. Received: ").append(tag).toString());

            case 9:
                if ("layout/small_banner_indicator_view_0".equals(tag))
                {
                    return new SmallBannerIndicatorViewBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for small_banner_indicator_view is invalid. Received: ").append(tag).toString());

            // SelectableOptionsBinding takes a View array, so the single root is wrapped in a
            // one-element array. This is the only case here that does not pass the view directly.
            case 10:
                if ("layout/title_and_message_horizontal_view_0".equals(tag))
                {
                    return new SelectableOptionsBinding(component, new View[] {
                        view
                    });
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for title_and_message_horizontal_view is invalid. Received: ").append(tag).toString());

            case 11:
                if ("layout/v_child_coordi_filter_dot_0".equals(tag))
                {
                    return new VChildCoordiFilterDotBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_child_coordi_filter_dot is invalid. Received: ").append(tag).toString());

            case 12:
                if ("layout/v_child_coordi_filter_tab_layout_0".equals(tag))
                {
                    return new VChildCoordiFilterTabLayoutBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_child_coordi_filter_tab_layout is invalid. Received: ").append(tag).toString());

            case 13:
                if ("layout/v_child_product_filter_dot_0".equals(tag))
                {
                    return new VChildProductFilterDotBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_child_product_filter_dot is invalid. Received: ").append(tag).toString());

            case 14:
                if ("layout/v_child_product_filter_tab_layout_0".equals(tag))
                {
                    return new VChildProductFilterTabLayoutBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_child_product_filter_tab_layout is invalid. Received: ").append(tag).toString());

            case 15:
                if ("layout/v_child_tab_layout_0".equals(tag))
                {
                    return new VChildTabLayoutBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_child_tab_layout is invalid. Received: ").append(tag).toString());

            case 16:
                if ("layout/v_floating_0".equals(tag))
                {
                    return new VFloatingBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_floating is invalid. Received: ").append(tag).toString());

            case 17:
                if ("layout/v_line_tab_layout_0".equals(tag))
                {
                    return new VLineTabLayoutBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_line_tab_layout is invalid. Received: ").append(tag).toString());

            case 18:
                if ("layout/v_pin_snack_bar_0".equals(tag))
                {
                    return new VPinSnackBarBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for v_pin_snack_bar is invalid. Received: ").append(tag).toString());
            // Index 19 closes the table; another layout would need a new index here, in layoutIds
            // and in LayoutTagMap.
            case 19:
                if ("layout/floating_view_0".equals(tag))
                {
                    return new FloatingViewBinding(component, view);
                }
                throw new IllegalArgumentException((new StringBuilder()).append("The tag for floating_view is invalid. Received: ").append(tag).toString());
            }
        }
        // Reached for unknown ids and for the default branch; a null return leaves the layout to
        // other mappers.
        return null;
    }

    /**
     * Multi-root variant that handles only index 10. Example:
     * R.layout.title_and_message_horizontal_view with views[0] tagged
     * layout/title_and_message_horizontal_view_0 returns a SelectableOptionsBinding over the whole
     * array. Any other held layout with a tagged first view breaks out of the switch and returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View views[], int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is read only when it
        // exists.
        if (views != null && views.length != 0)
        {
            int index = DataBinderMapperImpl.layoutIds.get(layoutId);
            if (index > 0)
            {
                // Only the first view's tag is checked; tags on later views are not examined.
                Object tag = views[0].getTag();
                if (tag == null)
                {
                    throw new RuntimeException("view must have a tag");
                }
                switch (index)
                {
                default:
                    break;

                case 10:
                    if ("layout/title_and_message_horizontal_view_0".equals(tag))
                    {
                        return new SelectableOptionsBinding(component, views);
                    }
                    // A first view tagged for another layout or variant is rejected rather than
                    // passed to the binding.
                    throw new IllegalArgumentException((new StringBuilder()).append("The tag for title_and_message_horizontal_view is invalid. Received: ").append(tag).toString());
                }
            }
        }
        return null;
    }

    /**
     * Reverse of the id table: a tag string becomes a layout resource id, and an unknown or null
     * tag becomes 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null)
        {
            return 0;
        }
        // Example: layout/v_line_tab_layout_0 gives R.layout.v_line_tab_layout, while a
        // presentation tag such as layout/basket_0 gives 0 here.
        Integer integer = (Integer)LayoutTagMap.tagToLayoutId.get(tag);
        return integer != null ? integer.intValue() : 0;
    }

    // No BR variables are bound in this module's layouts.
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
