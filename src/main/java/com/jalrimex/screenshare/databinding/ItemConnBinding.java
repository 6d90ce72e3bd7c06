/*
 * Declares the binding for one connection list item: it holds a ConnViewModel and offers factories
 * that inflate or bind the item_conn layout. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which do the work.
 */
package com.jalrimex.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrimex.screenshare.R;
import com.jalrimex.screenshare.main.viewModel.ConnViewModel;

public abstract class ItemConnBinding extends ViewDataBinding {
  @Bindable
  protected ConnViewModel mVm;

  protected ItemConnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ItemConnBindingImpl stores the vm here and schedules a rebind of the item's text.
   */
  public abstract void setVm(@Nullable ConnViewModel vm);

  @Nullable
  public ConnViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConnBinding>inflateInternal(inflater, R.layout.item_conn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view is not attached to any parent.
    return ViewDataBinding.<ItemConnBinding>inflateInternal(inflater, R.layout.item_conn, null, false, component);
  }

  public static ItemConnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConnBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_conn view instead of inflating a new one.
    return (ItemConnBinding)bind(component, view, R.layout.item_conn);
  }
}
