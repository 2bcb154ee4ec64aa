package com.norvovia.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module. It has no layouts of its own and only lists the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index of their binding; this module has none.
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    
    private abstract static class LayoutTagMap {

        static final HashMap tagToLayoutId = new HashMap(0);

    }
    

    @Override
    public List collectDependencies() {
        // Capacity matches the two mappers added below.
        ArrayList dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.norvovia.view.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = DataBinderMapperImpl.layoutIds.get(layoutId);
        // layoutIds is empty, so get returns 0 for every id and this check never throws.
        if (index > 0 && view.getTag() == null)
        {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View views[], int layoutId) {
        if (views != null && views.length != 0 && DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
        {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0. With an empty tag map, every tag does.
        if (tag == null)
        {
            return 0;
        }
        Integer integer = (Integer)LayoutTagMap.tagToLayoutId.get(tag);
        return integer != null ? integer.intValue() : 0;
    }
}
