/*
 * An asset search box: a view inflated around an auto-complete field that reports each text change
 * and each chosen suggestion to one OnSearchClickListener. Suggestions appear only after
 * setAssetsList supplies the assets and builds an AssetAdapter whose filter matches asset names by
 * case-insensitive prefix. Typing runs the filter, the adapter refills its rows with the matches,
 * and picking a row hands that AssetEntity to onItemClick. getAssetsString separately turns the
 * same list into names in the app's current language.
 */
package com.norrifen.machinestalkfms.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchAssetView extends LinearLayout {
    private AppCompatAutoCompleteTextView mSearchAppCompatAutoCompleteTextView;
    private Context mContext;
    private OnSearchClickListener mOnSearchClickListener;
    private int mColor;
    /**
     * Set only by setAssetsList; until then it is null, no adapter exists, and getAssetsString
     * returns an empty list.
     */
    private ArrayList<AssetEntity> mAssetEntityList;

    public SearchAssetView(Context context) {
        this(context, null);
        mContext = context;

    }

    public SearchAssetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public SearchAssetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);

    }

    private void initView(Context context) {

        Logger.i("init asset item map view");
        View view = inflate(context, R.layout.view_asset_search, this);
        mSearchAppCompatAutoCompleteTextView = view.findViewById(R.id.view_search_edit_text);
        mSearchAppCompatAutoCompleteTextView.setOnItemClickListener(onItemClickListener);
        initEvents();

    }

    private void initEvents() {
        // Fires OnAssetSearch for each edit, including programmatic ones such as the empty string
        // set by clearText.
        mSearchAppCompatAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.OnAssetSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAssetSearch() {
        // Threshold 1 means a single typed character is enough to run the filter and show
        // suggestions.
        mSearchAppCompatAutoCompleteTextView.setThreshold(1);
        // Each call builds a new adapter from the current list, replacing any earlier one.
        AssetAdapter assetAdapter = new AssetAdapter(mContext, R.layout.view_row_asset, mAssetEntityList);
        mSearchAppCompatAutoCompleteTextView.setAdapter(assetAdapter);

    }

    public void setHint(String hint) {
        mSearchAppCompatAutoCompleteTextView.setHint(hint);
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        mOnSearchClickListener = onSearchClickListener;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            if (mOnSearchClickListener != null) {
                // The position indexes the adapter's current filtered rows, so the entity is the
                // one shown in the tapped row; with no listener set the tap is ignored.
                AssetEntity assetEntity = (AssetEntity) parent.getAdapter().getItem(position);
                Logger.i("item selected :" + assetEntity.getAssetName());
                mOnSearchClickListener.onItemClick(assetEntity);
            }
        }
    };

    public ArrayList<String> getAssetsString() {
        ArrayList<String> result = new ArrayList<>();
        // Names come out in list order; the Arabic name is used only when the app language equals
        // "ar" exactly, and any other value gives the default name.
        if (mAssetEntityList != null && mAssetEntityList.size() > 0) {
            for (AssetEntity assetEntity : mAssetEntityList) {
                if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                    result.add(assetEntity.getAssetNameAr());
                } else {
                    result.add(assetEntity.getAssetName());
                }
            }
        }

        return result;
    }

    public void setAssetsList(List<AssetEntity> assetsList) {
        // The cast needs an ArrayList and the adapter clones the list, so a null or another List
        // type throws here or in the adapter.
        mAssetEntityList = (ArrayList<AssetEntity>) assetsList;
        initAssetSearch();
    }

    public interface OnSearchClickListener {
        void onItemClick(AssetEntity assetEntity);

        void OnAssetSearch(CharSequence characters);

        void onItemEmpty();
    }

    public class AssetAdapter extends ArrayAdapter<AssetEntity> {
        /**
         * items is the list handed to the superclass and read by getView; itemsAll is a clone
         * taken once, so filtering scans the full set even after publishResults clears and refills
         * the shown rows; suggestions holds the latest match list.
         */
        private ArrayList<AssetEntity> items, itemsAll, suggestions;
        private int viewResourceId;

        public AssetAdapter(Context context, int viewResourceId, ArrayList<AssetEntity> items) {
            super(context, viewResourceId, items);
            this.items = items;
            this.itemsAll = (ArrayList<AssetEntity>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent ignores the parent's layout params; recycled rows
                // are reused as they are and only their name label is updated.
                convertView = inflater.inflate(viewResourceId, null);
            }
            AssetEntity asset = items.get(position);
            if (asset != null) {
                TextView customerNameLabel = convertView.findViewById(R.id.asset_name);
                if (customerNameLabel != null) {
                    customerNameLabel.setText(asset.getAssetName());
                }
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // The text placed in the field when a suggestion is picked is the default asset
                // name.
                return ((AssetEntity) resultValue).getAssetName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive prefix match on the default name. For example, "tr" matches
                // "Truck 7" but not "Big truck". Each call builds a new suggestions list, so the
                // list publishResults reads is never changed under it.
                if (constraint != null) {
                    suggestions = new ArrayList<>();
                    for (AssetEntity assetEntity : itemsAll) {
                        if (assetEntity.getAssetName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(assetEntity);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint yields empty results with count 0, which publishResults
                    // treats as no change.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<AssetEntity> filteredList = (ArrayList<AssetEntity>) results.values;
                // When nothing matches, the previous rows stay: after "tr" lists two trucks,
                // typing "trx" finds none and the two trucks remain shown.
                if (results != null && results.count > 0) {
                    clear();
                    for (AssetEntity c : filteredList) {
                        add(c);
                    }
                    // The shown rows are replaced with the matches in itemsAll order, then the
                    // dropdown is refreshed.
                    notifyDataSetChanged();
                }
            }
        };
    }

    public void clearText() {
        mSearchAppCompatAutoCompleteTextView.setText("");
    }
}
