/*
 * Shows a connection's IP text in a single TextView, which is the item layout's root. Setting vm
 * or a change in vm.connIp sets a dirty bit and requests a rebind. executeBindings then clears the
 * bits, registers vm.connIp again and writes its current value, or null when vm or connIp is
 * missing.
 */
package com.jalrimex.screenshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class ItemConnBindingImpl extends ItemConnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views besides the root are looked up by id, so both tables are null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemConnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot: index 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemConnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, vm.connIp, handled as localFieldId 0.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 for connIp changed, 0x2 for a new vm and 0x4 for a full invalidate. The
            // constructor's call sets 0x4, so the first pass runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is vm; other ids return false.
        if (1 == variableId) {
            setVm((com.jalrimex.screenshare.main.viewModel.ConnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.jalrimex.screenshare.main.viewModel.ConnViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmConnIp((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmConnIp(ObservableField<java.lang.String> VmConnIp, int fieldId) {
        // Only the whole-value notification, fieldId 0, marks 0x1 and schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.connIp
        ObservableField<java.lang.String> vmConnIp = null;
        // vm.connIp.get()
        java.lang.String vmConnIpGet = null;
        // vm
        com.jalrimex.screenshare.main.viewModel.ConnViewModel vm = mVm;

        // Mask 0x7 means any of the three bits rereads vm.connIp, since the single text depends on
        // all of them.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.connIp
                    vmConnIp = vm.connIp;
                }
                // Registers the current connIp in slot 0, replacing any from an earlier vm, so
                // only the current connIp triggers rebinds.
                updateRegistration(0, vmConnIp);


                if (vmConnIp != null) {
                    // read vm.connIp.get()
                    vmConnIpGet = vmConnIp.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null vm or connIp writes null, clearing the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, vmConnIpGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
