/*
 * Binds the main screen's views to a MainViewModel and to three observables held statically on
 * MainViewModel: server running state, local IP text and web server port. setVm and the observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, reads only the values whose bits are set, and writes them to the
 * views. vm.mode and vm.serverConnCount are read through the current vm, while the three static
 * observables are read even when vm is null. Edits typed into tvLocalPort flow back into the port
 * through an inverse text listener.
 */
package com.jalrimex.screenshare.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrimex.screenshare.R;
import com.jalrimex.screenshare.main.viewModel.MainViewModel;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to fixed slots 10 to 14 of
        // the bindings array, so the matching fields can be filled from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_center, 10);
        sViewsWithIds.put(R.id.adView, 11);
        sViewsWithIds.put(R.id.recycler_view_conn, 12);
        sViewsWithIds.put(R.id.lin1, 13);
        sViewsWithIds.put(R.id.lin, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvLocalPortandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of MainViewModel.webServerPort.get()
            //         is MainViewModel.webServerPort.set((parse((tvLocalPort.getText()))))
            java.lang.String tvLocalPortText = TextViewBindingAdapter.getTextString(tvLocalPort);
            // MainViewModel.webServerPort != null
            boolean MainViewModelWebServerPortJavaLangObjectNull = false;
            // MainViewModel.webServerPort
            ObservableInt MainViewModelWebServerPort = com.jalrimex.screenshare.main.viewModel.MainViewModel.webServerPort;
            // the text parsed as a port
            int parsedPort = 0;

            MainViewModelWebServerPortJavaLangObjectNull = (MainViewModelWebServerPort != null);
            if (MainViewModelWebServerPortJavaLangObjectNull) {
                // falls back to the current port when the text is not a number
                parsedPort = FragmentMainBindingImpl.parse(tvLocalPortText, MainViewModelWebServerPort.get());

                // ObservableInt.set notifies only when the value differs, so a new port sets bit
                // 0x8 through onChangeVmWebServerPort and the next rebind writes the number back
                // into tvLocalPort.
                MainViewModelWebServerPort.set(parsedPort);
            }
        }
    };

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of view slots: indices 0 to 9 are views with bindings, and 10 to 14
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, matching localFieldIds 0 to 4 in onFieldChange.
        // Each cast fixes which bindings slot a named view takes.
        super(bindingComponent, root, 5
            , (com.mopub.mobileads.MoPubView) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.jalrimex.screenshare.main.view.CustomModeView) bindings[2]
            , (com.jalrimex.screenshare.main.view.CustomModeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is reset to null after mapBindings has located it.
        this.btnServer.setTag(null);
        this.imgRefreshIp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.modeViewHotspot.setTag(null);
        this.modeViewWifi.setTag(null);
        this.tvLocalIp.setTag(null);
        this.tvLocalPort.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so every view gets its first value and the text watcher on
        // tvLocalPort is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-invalidate bit, and every mask tested in executeBindings includes
            // it. Assigning it rather than OR-ing it drops narrower bits, which the full pass
            // covers anyway.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the vm variable; any other id is reported as not handled by returning
        // false.
        if (1 == variableId) {
            setVm((com.jalrimex.screenshare.main.viewModel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.jalrimex.screenshare.main.viewModel.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 marks a new vm. It triggers re-reading the click listeners, the mode and the
            // connection count, but not the static observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 running
        // state, 1 IP text, 2 mode, 3 port, 4 connection count.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsServerRunning((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLocalIpText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMode((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmWebServerPort((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmServerConnCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsServerRunning(ObservableBoolean VmIsServerRunning, int fieldId) {
        // fieldId 0 is the whole-value change these observables report on set. Any other id
        // returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLocalIpText(ObservableField<java.lang.String> VmLocalIpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 refreshes tvLocalIp and, through mask 0x4b, the status line.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMode(ObservableInt VmMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWebServerPort(ObservableInt VmWebServerPort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 refreshes tvLocalPort and also the status line, because the running
                    // message includes the port.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmServerConnCount(ObservableInt VmServerConnCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        MainViewModel vm = mVm;
        // vm.onImgRefreshIpClick()
        View.OnClickListener vmOnImgRefreshIpClick = null;
        // vm.onHotspotModeViewClick()
        View.OnClickListener vmOnHotspotModeViewClick = null;
        // vm.onWifiModeViewClick()
        View.OnClickListener vmOnWifiModeViewClick = null;
        // vm.mode.get() == 0
        boolean vmModeGetInt0 = false;
        // vm.mode.get() == 1
        boolean vmModeGetInt1 = false;
        // connection count + Space + conn_devices
        String connsText = null;
        // MainViewModel.isServerRunning.get()
        boolean MainViewModelIsServerRunningGet = false;
        // MainViewModel.isServerRunning.get() ? ic_stop : ic_start_server
        Drawable btnServerDrawable = null;
        // MainViewModel.isServerRunning.get() ? stop_server : start_server
        String btnServerText = null;
        // MainViewModel.isServerRunning.get() ? View.VISIBLE : View.INVISIBLE
        int serverInfoVisibility = 0;
        // MainViewModel.localIpText.get()
        String MainViewModelLocalIpTextGet = null;
        // MainViewModel.webServerPort.get()
        int MainViewModelWebServerPortGet = 0;
        // "" + MainViewModel.webServerPort.get()
        String webServerPortText = null;
        // service status line
        String statusText = null;

        // 0x74 groups everything read through vm: a new vm or full invalidate (0x60), the mode
        // (0x4) and the connection count (0x10).
        if ((dirtyFlags & 0x74L) != 0) {
            // The listeners depend only on vm itself, so a mode or count change leaves them
            // untouched. With a null vm they stay null, and the views lose their click listeners.
            if ((dirtyFlags & 0x60L) != 0 && vm != null) {
                // read vm.onImgRefreshIpClick()
                vmOnImgRefreshIpClick = vm.onImgRefreshIpClick();
                // read vm.onHotspotModeViewClick()
                vmOnHotspotModeViewClick = vm.onHotspotModeViewClick();
                // read vm.onWifiModeViewClick()
                vmOnWifiModeViewClick = vm.onWifiModeViewClick();
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableInt vmMode = null;
                if (vm != null) {
                    // read vm.mode
                    vmMode = vm.mode;
                }
                // Registers vm.mode under slot 2, replacing any observable from an earlier vm, so
                // its later changes reach onChangeVmMode.
                updateRegistration(2, vmMode);
                int vmModeGet = 0;
                if (vmMode != null) {
                    // read vm.mode.get()
                    vmModeGet = vmMode.get();
                }
                // Mode 1 opens the hotspot view and mode 0 the Wi-Fi view. With no vm the mode
                // reads 0, so Wi-Fi shows open; any other value closes both.
                vmModeGetInt1 = (vmModeGet == 1);
                vmModeGetInt0 = (vmModeGet == 0);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt vmServerConnCount = null;
                if (vm != null) {
                    // read vm.serverConnCount
                    vmServerConnCount = vm.serverConnCount;
                }
                updateRegistration(4, vmServerConnCount);
                // A missing count shows as 0. A count of 3 gives "3 " followed by the conn_devices
                // text.
                connsText = "" + (vmServerConnCount != null ? vmServerConnCount.get() : 0) + " "
                        + mboundView8.getResources().getString(R.string.conn_devices);
            }
        }
        // 0x4b covers running state, IP and port, since all three feed the status line. The
        // running state is read statically, independent of vm.
        if ((dirtyFlags & 0x4bL) != 0) {
            // read MainViewModel.isServerRunning
            ObservableBoolean MainViewModelIsServerRunning = MainViewModel.isServerRunning;
            updateRegistration(0, MainViewModelIsServerRunning);
            if (MainViewModelIsServerRunning != null) {
                // read MainViewModel.isServerRunning.get()
                MainViewModelIsServerRunningGet = MainViewModelIsServerRunning.get();
            }
            if ((dirtyFlags & 0x41L) != 0) {
                dirtyFlags |= MainViewModelIsServerRunningGet ? 0x100L : 0x80L;
            }
            // This test repeats the enclosing one. Bit 0x1000 selects the running status line
            // built below, and 0x800 the stopped one.
            if ((dirtyFlags & 0x4bL) != 0) {
                if (MainViewModelIsServerRunningGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (MainViewModelIsServerRunningGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                // INVISIBLE rather than GONE keeps the space of mboundView7 and mboundView8 while
                // the server is stopped.
                serverInfoVisibility = MainViewModelIsServerRunningGet ? View.VISIBLE : View.INVISIBLE;
                btnServerDrawable = getDrawableFromResource(this.btnServer,
                        MainViewModelIsServerRunningGet ? R.drawable.ic_stop : R.drawable.ic_start_server);
                btnServerText = this.btnServer.getResources().getString(
                        MainViewModelIsServerRunningGet ? R.string.stop_server : R.string.start_server);
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // read MainViewModel.localIpText
            ObservableField<String> MainViewModelLocalIpText = MainViewModel.localIpText;
            updateRegistration(1, MainViewModelLocalIpText);
            if (MainViewModelLocalIpText != null) {
                // read MainViewModel.localIpText.get()
                MainViewModelLocalIpTextGet = MainViewModelLocalIpText.get();
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read MainViewModel.webServerPort
            ObservableInt MainViewModelWebServerPort = MainViewModel.webServerPort;
            updateRegistration(3, MainViewModelWebServerPort);
            if (MainViewModelWebServerPort != null) {
                // read MainViewModel.webServerPort.get()
                MainViewModelWebServerPortGet = MainViewModelWebServerPort.get();
            }
            webServerPortText = "" + MainViewModelWebServerPortGet;
        }
        // For port 8080 while running, the status reads the service_started_on text, then
        // <ip>:8080, then the started text.
        if ((dirtyFlags & 0x1000L) != 0) {
            // server running: "<started on> <ip>:<port> <started>"
            ObservableField<String> MainViewModelLocalIpText = MainViewModel.localIpText;
            ObservableInt MainViewModelWebServerPort = MainViewModel.webServerPort;
            // Registering the same static observables again under slots 1 and 3 keeps their
            // listeners when only the running bit is dirty.
            updateRegistration(1, MainViewModelLocalIpText);
            updateRegistration(3, MainViewModelWebServerPort);
            if (MainViewModelLocalIpText != null) {
                MainViewModelLocalIpTextGet = MainViewModelLocalIpText.get();
            }
            // The port read earlier is used only when the static observable is null.
            int port = MainViewModelWebServerPort != null ? MainViewModelWebServerPort.get() : MainViewModelWebServerPortGet;
            statusText = mboundView6.getResources().getString(R.string.service_started_on) + " "
                    + MainViewModelLocalIpTextGet + ":" + port + " "
                    + mboundView6.getResources().getString(R.string.started);
        }
        // When stopped, the status becomes the service_stopped text. When none of running state,
        // IP or port changed, it stays null and mboundView6 is not written.
        if ((dirtyFlags & 0x4bL) != 0) {
            if (!MainViewModelIsServerRunningGet) {
                statusText = mboundView6.getResources().getString(R.string.service_stopped);
            }
        }
        else {
            statusText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // Views are written only after all values are computed, each guarded by the same mask
            // used to compute its value.
            TextViewBindingAdapter.setDrawableStart(this.btnServer, btnServerDrawable);
            TextViewBindingAdapter.setText(this.btnServer, btnServerText);
            this.mboundView7.setVisibility(serverInfoVisibility);
            this.mboundView8.setVisibility(serverInfoVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.imgRefreshIp.setOnClickListener(vmOnImgRefreshIpClick);
            this.modeViewHotspot.setOnClickListener(vmOnHotspotModeViewClick);
            this.modeViewWifi.setOnClickListener(vmOnWifiModeViewClick);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, statusText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, connsText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.modeViewHotspot.setOpen(vmModeGetInt1);
            this.modeViewWifi.setOpen(vmModeGetInt0);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.tvLocalIp, MainViewModelLocalIpTextGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.tvLocalPort, webServerPortText);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on a full invalidate, which the constructor triggers,
            // not on every port change.
            TextViewBindingAdapter.setTextWatcher(this.tvLocalPort, null, null, null, tvLocalPortandroidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
