/*
 * Declares the typed handle to the fragment_main layout. A concrete subclass fills the final view
 * fields and implements setVm, and inflate builds the view tree and finds that subclass by the
 * layout's name. Callers inflate, attach getRoot, then call setVm, and getVm returns null until
 * then.
 */
package com.jalrimex.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrimex.screenshare.R;
import com.jalrimex.screenshare.main.view.CustomModeView;
import com.jalrimex.screenshare.main.viewModel.MainViewModel;
import com.mopub.mobileads.MoPubView;

/**
 * Base binding for the fragment_main layout. It holds the views with an id and the MainViewModel,
 * and resolves the concrete binding through DataBindingUtil.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final MoPubView adView;

  @NonNull
  public final Button btnServer;

  @NonNull
  public final ImageView imgRefreshIp;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final CustomModeView modeViewHotspot;

  @NonNull
  public final CustomModeView modeViewWifi;

  @NonNull
  public final RecyclerView recyclerViewConn;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView tvLocalIp;

  @NonNull
  public final TextView tvLocalPort;

  @Bindable
  protected MainViewModel mVm;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoPubView adView, Button btnServer, ImageView imgRefreshIp, LinearLayout lin,
      LinearLayout lin1, CustomModeView modeViewHotspot, CustomModeView modeViewWifi,
      RecyclerView recyclerViewConn, Space spaceCenter, TextView tvLocalIp, TextView tvLocalPort) {
    // The superclass keeps the root and sizes its observer slots by _localFieldCount, one slot for
    // each observable the concrete binding listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnServer = btnServer;
    this.imgRefreshIp = imgRefreshIp;
    this.lin = lin;
    this.lin1 = lin1;
    this.modeViewHotspot = modeViewHotspot;
    this.modeViewWifi = modeViewWifi;
    this.recyclerViewConn = recyclerViewConn;
    this.spaceCenter = spaceCenter;
    this.tvLocalIp = tvLocalIp;
    this.tvLocalPort = tvLocalPort;
  }

  /**
   * The concrete binding decides how the model is stored and which of its observables are
   * registered; this class only exposes the stored model through getVm.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached, so the caller must attach getRoot
    // itself. bind turns the entry name fragment_main into FragmentMainBindingImpl in the app
    // package's databinding subpackage, and throws IllegalArgumentException when that class or its
    // (DataBindingComponent, View) constructor is missing.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, DataBindingUtil.getDefaultComponent());
  }
}
