/*
 * Shows every device account with its labels as a checkable list and turns the checked labels back
 * into Filter entries. onCreate picks the starting selection from saved state, from the launching
 * intent, or a default, and buildGroups combines the accounts with that selection into
 * AccountGroup and LabelItem objects. AccountsAdapter flattens the groups into one row list, with
 * an account header followed by that account's label rows. The adapter and getSelectedAccounts
 * share the same LabelItem objects, so a checkbox tap changes the state that getSelectedAccounts
 * and onSaveInstanceState read later.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import co.uk.dorvirex.notifyer.model.AccountInfo;
import co.uk.dorvirex.notifyer.model.AccountInfo.AccountLabel;
import co.uk.dorvirex.notifyer.model.Filter;
import co.uk.dorvirex.notifyer.util.BundleUtils;
import co.uk.dorvirex.notifyer_plus.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class GmailAccountsFragment extends android.support.v4.app.Fragment {

    /**
     * Built in onCreate, which runs before onCreateView in the fragment lifecycle, so it is
     * already set when the RecyclerView receives it.
     */
    private AccountsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gmail_accounts, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account list and the first-time selection both come from the hosting activity's
        // intent extras, not from fragment arguments.
        Bundle extras = getActivity().getIntent().getExtras();
        AccountInfo[] accountsInfo = BundleUtils.getArray(extras, "co.uk.dorvirex.notifyer.device_accounts", AccountInfo.class);
        Filter[] selectedAccounts;
        // Saved state takes priority over the intent, so checkbox changes survive recreation;
        // onSaveInstanceState writes the key that is read below.
        if (savedInstanceState == null) {
            selectedAccounts = BundleUtils.getArray(extras, "co.uk.dorvirex.notifyer.selected_accounts", Filter.class);
            if (selectedAccounts == null) {
                // Nothing selected yet: default to the first label of the first account
                AccountInfo firstAccount = accountsInfo[0];
                // Requires at least one account, and that account must have at least one label, or
                // this indexing throws.
                selectedAccounts = new Filter[]{new Filter(firstAccount.getName(), new String[]{firstAccount.getLabels()[0].getId()})};
            }
        } else {
            selectedAccounts = BundleUtils.getArray(savedInstanceState, "state_gmail_prefs", Filter.class);
        }

        AccountGroup[] groups = buildGroups(accountsInfo, selectedAccounts);
        adapter = new AccountsAdapter(groups);
    }

    // Wraps every account's labels in list items, marking those present in the selection
    private AccountGroup[] buildGroups(AccountInfo[] accountsInfo, Filter[] selected) {
        // Groups keep the order of accountsInfo, and each group's items keep the order of that
        // account's labels, which fixes the row order in the adapter.
        AccountGroup[] groups = new AccountGroup[accountsInfo.length];

        for (int i = 0; i < accountsInfo.length; ++i) {
            AccountInfo accountInfo = accountsInfo[i];
            LabelItem[] items = new LabelItem[accountInfo.getLabels().length];
            AccountGroup group = new AccountGroup(accountInfo, items);

            Filter thisAccount = null;
            // Filters are matched to accounts by name. If several filters share a name the last
            // one wins, and an account with no filter gets no checked labels.
            for (int j = 0; j < selected.length; j++) {
                if (selected[j].getName().equals(accountInfo.getName())) {
                    thisAccount = selected[j];
                }
            }

            for (int j = 0; j < accountInfo.getLabels().length; ++j) {
                AccountLabel label = accountInfo.getLabels()[j];
                LabelItem labelItem = new LabelItem(label);

                // getLabels() returns the same array passed into the group, so this fills the
                // group's items in place.
                group.getLabels()[j] = labelItem;
                if (thisAccount != null) {
                    // A label is checked when its id appears among the filter's ids, and filter
                    // ids with no matching label are ignored. Example: filter ids a and c against
                    // labels a and b checks only a.
                    for (String labelId : thisAccount.getLabelIds()) {
                        if (labelId.equals(label.getId())) {
                            labelItem.setSelected(true);
                        }
                    }
                }
            }

            groups[i] = group;
        }

        return groups;
    }

    /**
     * Rebuilds filters from the current checkbox state: one Filter per account that has at least
     * one checked label, with ids in label order. Example: account A with x checked and y
     * unchecked, plus account B with nothing checked, gives the single Filter (A, [x]). Returns an
     * empty array, never null, when nothing is checked.
     */
    public Filter[] getSelectedAccounts() {
        List<Filter> selectedAccounts = new ArrayList<>();
        for (AccountGroup group : adapter.getGroups()) {
            List<String> labels = new ArrayList<>();

            for (LabelItem label : group.getLabels()) {
                if (label.selected) {
                    labels.add(label.getLabelId());
                }
            }

            if (labels.size() > 0) {
                selectedAccounts.add(new Filter(group.getName(), labels.toArray(new String[0])));
            }
        }
        return selectedAccounts.toArray(new Filter[0]);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads when savedInstanceState is non-null.
        outState.putParcelableArray("state_gmail_prefs", getSelectedAccounts());
    }

    /**
     * Rows form a flat list of ListEntry objects whose viewType is the layout resource id itself,
     * so createHolder can inflate viewType directly. Example: accounts with two labels and one
     * label give five rows: header, label, label, header, label.
     */
    private class AccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getActivity());
        private AccountGroup[] groups;
        /**
         * Filled once in the constructor; no method adds or removes rows afterwards.
         */
        private List<ListEntry> entries;

        public AccountsAdapter(AccountGroup[] groups) {
            this.groups = groups;
            entries = new ArrayList<>();
            for (AccountGroup group : groups) {
                entries.add(new ListEntry(R.layout.item_gmail_account, group));
                for (LabelItem item : group.getLabels()) {
                    entries.add(new ListEntry(R.layout.item_gmail_label, item));
                }
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public TextViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(viewType, parent, false);
            // Any layout other than the account header is treated as a label row with a checkbox.
            if (viewType != R.layout.item_gmail_account) {
                return new LabelViewHolder(view);
            } else {
                return new AccountViewHolder(view);
            }
        }

        public void bindEntry(TextViewHolder holder, int position) {
            holder.bind(entries.get(position).item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder from createHolder is a TextViewHolder, so this cast holds.
            bindEntry((TextViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return entries.get(position).viewType;
        }

        public AccountGroup[] getGroups() {
            return groups;
        }

    }

    /**
     * Shows the item's name in the text_view child; account headers use it unchanged.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TextViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view);
        }

        public void bind(NamedItem item) {
            titleView.setText(item.getName());
        }

    }

    /**
     * Keeps the bound LabelItem so a tap anywhere on the row flips the model, not just the
     * checkbox. bind resets the checkbox from the item every time, so recycled rows show the right
     * state.
     */
    private static class LabelViewHolder extends TextViewHolder {
        private AppCompatCheckBox checkBox;
        private LabelItem item;

        public LabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check_box);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle();
                }
            });
        }

        public void toggle() {
            item.setSelected(!item.selected);
            checkBox.setChecked(item.selected);
        }

        @Override
        public void bind(NamedItem item) {
            super.bind(item);
            // The view type and the item come from the same ListEntry, so a label holder is only
            // ever bound to a LabelItem.
            this.item = (LabelItem) item;
            checkBox.setChecked(this.item.selected);
        }

    }

    /**
     * Gives account headers and labels a common name, so one bind path can display both.
     */
    private abstract static class NamedItem {
        private String name;

        public NamedItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Model for a label row: its display name is fixed at construction, and selected is the
     * mutable checkbox state that getSelectedAccounts reads.
     */
    private static class LabelItem extends NamedItem {
        private AccountLabel label;
        private boolean selected;

        private LabelItem(AccountLabel label) {
            super(formatLabel(label));
            this.label = label;
        }

        /**
         * Example: a label named Inbox with count 5 displays as Inbox (5).
         */
        private static String formatLabel(AccountLabel label) {
            return String.format("%s (%s)", label.getName(), label.getCount());
        }

        public String getLabelId() {
            return label.getId();
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * Account header named after the account; it owns the label items shown beneath it.
     */
    private static class AccountGroup extends NamedItem {
        private LabelItem[] labels;

        private AccountGroup(AccountInfo accountInfo, LabelItem[] labels) {
            super(accountInfo.getName());
            this.labels = labels;
        }

        public LabelItem[] getLabels() {
            return labels;
        }

    }

    /**
     * One row of the flat list: the layout to inflate and the item to bind into it.
     */
    private static class ListEntry {

        private int viewType;
        private NamedItem item;

        public ListEntry(int viewType, NamedItem item) {
            this.viewType = viewType;
            this.item = item;
        }

    }

    /**
     * Header rows need nothing beyond showing the account name.
     */
    private static class AccountViewHolder extends TextViewHolder {
        public AccountViewHolder(View itemView) {
            super(itemView);
        }

    }

}
