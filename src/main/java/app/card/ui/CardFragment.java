/*
 * Shows the card history as a paged vertical list and switches between the list, a no-data message
 * and a loading indicator as the shared load status changes. onCreateView inflates the layout and
 * keeps the root view. onActivityCreated runs after it: it looks up the child views inside that
 * root, gets the view model, and subscribes to both the paged list and the static status.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.data.CardPageDataSource;
import app.history.CardListViewModel;
import app.ui.history.adapter.RechargeHistoryAdapter;

import com.evronia.appbooster.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.lifecycle.ViewModelProvider;

public class CardFragment extends Fragment {
    public CardListViewModel viewModel;

    public View rootView;
    public RechargeHistoryAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CardListViewModel.class);
        loadingView = rootView.findViewById(R.id.progress_circular);
        recyclerView = rootView.findViewById(R.id.rcv_card);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        messageView = rootView.findViewById(R.id.tv_mess);
        messageView.setText(getActivity().getBaseContext().getResources().getString(R.string.nodata));
        messageView.setVisibility(View.GONE);

        // Each emitted paged list gets a fresh adapter, so the new list replaces the old one
        // instead of being diffed against it.
        viewModel.getPagedList().observe(getViewLifecycleOwner(), lichSuCards -> {
            if (lichSuCards != null){
                adapter = new RechargeHistoryAdapter(getActivity());
                adapter.submitList(lichSuCards);
                recyclerView.setAdapter(adapter);
            }


         });

        // The status is static and shared, so observing it at once replays whatever any data
        // source last posted, which can arrive before this fragment's own load has finished.
        CardPageDataSource.getStatus().observe(getViewLifecycleOwner(), s -> {
            switch (s){
                case 0:
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getActivity().getBaseContext().getResources().getString(R.string.nodata));
                    loadingView.hide();
                    break;
                case 1:
                    messageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingView.hide();

                    break;
                // Not found shows the message and hides the list but does not hide the loading
                // indicator.
                case 404:
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getActivity().getBaseContext().getResources().getString(R.string.nodata));
                    recyclerView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        });
        viewModel.getPagedList();

    }
    public TextView messageView;
    public AVLoadingIndicatorView loadingView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up its child views afterwards.
        rootView = inflater.inflate(R.layout.fragment_card, container, false);

        return rootView;
    }
}
