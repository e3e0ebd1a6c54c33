/*
 * Lists language names in a RecyclerView, one radio row each, and narrows the list by text search.
 * allLanguages keeps the full list given to setLanguages(), and rows are bound from
 * shownLanguages. The Filter replaces shownLanguages with either the full list or a
 * case-insensitive substring match. The choice is held by name in selectedLanguage and by row in
 * selectedIndex; bind() and row clicks update both.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.ViewHolder> implements Filterable {

    /**
     * Row index of the selection within shownLanguages, not within allLanguages; it stays 0 until
     * a matching row is bound or a row is clicked.
     */
    public int selectedIndex = 0;
    /**
     * Row that was selected before the latest click, kept so that row can be rebound and its check
     * cleared.
     */
    private int previousSelected;
    private ArrayList<String> shownLanguages = new ArrayList<>();
    private ArrayList<String> allLanguages = new ArrayList<>();
    /**
     * Starts as the auto string; ChangeLanguageDialogFragment overwrites it with the current
     * language before the list is set.
     */
    public String selectedLanguage = AppHelper.getString(R.string.auto);

    /**
     * Returns the auto string whenever FileUtils reports allLanguages empty, whatever was
     * selected.
     */
    public String getSelectedLanguage() {
        if (!FileUtils.isEmpty(allLanguages)) {
            return selectedLanguage;
        }
        return AppHelper.getString(R.string.auto);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> filteredList;
                // An empty query puts back the full list object itself, not a copy.
                if (constraint.length() == 0) {
                    filteredList = allLanguages;
                } else {
                    // The query is lowercased here and each row in filterLanguages(), so "eng"
                    // matches "English".
                    filteredList = filterLanguages(constraint.toString().toLowerCase());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list is replaced; allLanguages stays intact for later queries.
                shownLanguages = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return shownLanguages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_change_language, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(position);
    }

    public List<String> filterLanguages(String query) {
        // Trimming runs after the caller lowercased, so " fr " finds "French"; an all-space query
        // trims to "" and contains("") keeps every row.
        query = query.trim();
        List<String> filteredList = new ArrayList<>();
        for (String row : allLanguages) {
            if (row.toLowerCase().contains(query)) {
                filteredList.add(row);
            }
        }
        return filteredList;
    }

    public void setLanguages(ArrayList<String> languages) {
        // Both fields point at the same list object, so until a filter runs the shown rows are the
        // caller's list.
        this.allLanguages = languages;
        this.shownLanguages = languages;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_country)
        RadioButton cbCountry;
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.ll_item_change_language)
        LinearLayout llItemChangeLanguage;
        /**
         * Position from the latest bind, read by the click listener when the row is tapped.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            this.position = position;
            String language = shownLanguages.get(position);
            tvCountry.setText(language);
            // TextUtils.equals also treats two nulls as equal; while a filter is active, the index
            // recorded here is a filtered-list position.
            boolean selected = TextUtils.equals(language, selectedLanguage);
            // Set the selected:
            if (selected)
                selectedIndex = this.position;

            cbCountry.setEnabled(selected);
            cbCountry.setChecked(selected);
            llItemChangeLanguage.setOnClickListener(view -> {
                // Set the selected language name.
                selectedLanguage = language;

                // Record the previously selected.
                previousSelected = selectedIndex;

                // Set the new selected.
                selectedIndex = this.position;

                // Refresh the previous row and check the current one.
                ChangeLanguageAdapter.this.notifyItemChanged(previousSelected);
                // The clicked row is marked in place rather than rebound; only previousSelected is
                // handed to notifyItemChanged().
                cbCountry.setEnabled(true);
                cbCountry.setChecked(true);
            });
        }
    }
}
