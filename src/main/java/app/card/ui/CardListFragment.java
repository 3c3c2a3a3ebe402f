/*
 * Shows the same paged card history as a vertical list, with all setup done inside onCreateView
 * before the inflated root is returned. It finds the child views, gets the view model, and sets up
 * two observers. One watches the paged list and rebuilds the adapter. The other watches the static
 * load status and toggles the list, the no-data message and the loading indicator.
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

import app.card.data.CardPageDataSource;
import app.history.CardListViewModel;
import app.ui.history.adapter.RechargeHistoryAdapter;

import com.evronia.appbooster.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.lifecycle.ViewModelProvider;

public class CardListFragment extends Fragment {
    public CardListViewModel viewModel;

    public RechargeHistoryAdapter adapter;

    public RecyclerView recyclerView;
    public TextView messageView;
    public AVLoadingIndicatorView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card, container, false);

        viewModel = new ViewModelProvider(this).get(CardListViewModel.class);
        recyclerView = rootView.findViewById(R.id.rcv_card);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        loadingView = rootView.findViewById(R.id.progress_circular);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        messageView = rootView.findViewById(R.id.tv_mess);
        messageView.setText(getActivity().getBaseContext().getResources().getString(R.string.nodata));
        messageView.setVisibility(View.GONE);

        // A new adapter is made for each emitted list, so the items are not diffed against the
        // previous list.
        viewModel.getPagedList().observe(getViewLifecycleOwner(), lichSuCards -> {
            if (lichSuCards != null){
                adapter = new RechargeHistoryAdapter(getActivity());
                adapter.submitList(lichSuCards);
                recyclerView.setAdapter(adapter);
            }


        });

        // Because the status LiveData is static, this observer also receives the value left by any
        // earlier data source, not only this fragment's load.
        CardPageDataSource.getStatus().observe(getViewLifecycleOwner(), s -> {
            // Skips null, since the switch would have to unbox it and would throw.
            if (s != null) {
                switch (s) {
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
                    // Not found hides the list and shows the message without hiding the loading
                    // indicator.
                    case 404:
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(getActivity().getBaseContext().getResources().getString(R.string.nodata));
                        recyclerView.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }
        });
        viewModel.getPagedList();


        return rootView;
    }
}
