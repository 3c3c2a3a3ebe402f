/*
 * Shows history entries, requested with second argument 0, in a list that grows one page at a
 * time. The page field holds the next page to request. Page 1 is loaded at start, and each time
 * the adapter's callback fires it asks for the current page again. Each non-empty result is
 * appended and advances page.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BooleanCallback;
import app.ui.history.adapter.HistoryAdapter;
import app.history.HistoryViewModel;

import com.evronia.appbooster.R;

import androidx.lifecycle.ViewModelProvider;

public class CardSuccessFragment extends Fragment {
    public View rootView;

    public HistoryViewModel viewModel;

    public RecyclerView recyclerView;

    public HistoryAdapter adapter;
    public TextView messageView;

    public int page = 1;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // The adapter starts with no items. Its callback reads page at call time, so it asks for
        // the page the last non-empty result advanced to.
        adapter = new HistoryAdapter(null, getContext(), new BooleanCallback() {
            @Override
            public void onResult(boolean isEnd) {
                viewModel.loadHistory(Integer.valueOf(page), 0);

            }
        });
        messageView = rootView.findViewById(R.id.tv_mess);
        recyclerView = rootView.findViewById(R.id.rv_success);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);
        // Requested before the observer is attached; LiveData still delivers the latest value once
        // observation starts.
        viewModel.loadHistory(Integer.valueOf(page), 0);

        // Observed with the fragment itself as owner. For example, a first result of ten items is
        // appended and page moves from 1 to 2, so the next callback asks for page 2. An empty
        // result leaves page as it is.
        viewModel.getHistory().observe(this, list -> {
            if (list != null && list.size() > 0){
                messageView.setVisibility(View.GONE);
                adapter.addItems(list);
                page++;
            }else if (adapter.getItemCount() == 0){
                // Shown for an empty or null result while no earlier page has filled the list.
                messageView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cardsuccess, container, false);

        return rootView;
    }
}
