/*
 * Group type the asset adapter binds: a titled list of AssetEntity items shown under one
 * expandable header.
 */
package com.norrifen.machinestalkfms.adapters.AssetExpandableAdapter;

import com.norrifen.machinestalkfms.models.AssetEntity;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class AssetExpand extends ExpandableGroup<AssetEntity> {
    public AssetExpand(String title, List<AssetEntity> items) {
        super(title, items);
    }
}
