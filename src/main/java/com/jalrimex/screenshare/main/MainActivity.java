/*
 * Builds the main screen. It inflates the layout binding, creates one MainViewModel for this
 * activity, hands that model to the binding, and shows the model's conns list in a RecyclerView.
 * The list is redrawn whenever serverConnCount changes. The server button starts or stops the
 * server according to the shared running flag.
 */
package com.jalrimex.screenshare.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrimex.screenshare.databinding.FragmentMainBinding;
import com.jalrimex.screenshare.databinding.ItemConnBinding;
import com.jalrimex.screenshare.main.viewModel.ConnViewModel;
import com.jalrimex.screenshare.main.viewModel.MainViewModel;

import java.util.List;

/** The launcher: shows the main screen bound to its MainViewModel. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentMainBinding binding = FragmentMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The model keeps this activity to reach the Wi-Fi service and, on start, the window's
        // decor view that the server captures.
        MainViewModel vm = new MainViewModel(this);
        binding.setVm(vm);

        // The adapter reads the very list object the model mutates, and the model changes that
        // list only on the main thread.
        ConnAdapter adapter = new ConnAdapter(vm.conns);
        binding.recyclerViewConn.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewConn.setAdapter(adapter);
        // The count changes with every change of the rows.
        vm.serverConnCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Redraws every row, because the count says only that the size changed, not which
                // row. A duplicate client leaves the count unchanged and causes no redraw.
                adapter.notifyDataSetChanged();
            }
        });
        binding.btnServer.setOnClickListener(v -> {
            // isServerRunning is static, so it reflects a server started through any
            // MainViewModel.
            if (MainViewModel.isServerRunning.get()) {
                vm.stopServer();
            } else {
                vm.startServer();
            }
        });
    }

    /** Shows each ConnViewModel through an item_conn row. */
    private static class ConnAdapter extends RecyclerView.Adapter<ConnAdapter.Holder> {
        private final List<ConnViewModel> conns;

        ConnAdapter(List<ConnViewModel> conns) {
            this.conns = conns;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemConnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.setVm(conns.get(position));
            // Applies the row's address now, so the row is measured with its text instead of
            // waiting for a posted rebind.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return conns.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemConnBinding binding;

            Holder(ItemConnBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
