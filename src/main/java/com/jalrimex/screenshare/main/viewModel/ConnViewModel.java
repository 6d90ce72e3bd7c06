package com.jalrimex.screenshare.main.viewModel;

import androidx.databinding.ObservableField;

/** One device that has fetched the shared screen: a row of the connection list. */
public class ConnViewModel {
    public final ObservableField<String> connIp;

    public ConnViewModel(String ip) {
        connIp = new ObservableField<>(ip);
    }
}
