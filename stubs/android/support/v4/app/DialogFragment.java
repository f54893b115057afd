// Stand-in for the support library's DialogFragment: a support Fragment that shows its content in a Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Shown through show(): added without a container, it creates its dialog before its view, puts
 * the view (if any) in the dialog after onCreateDialog returned, and shows the dialog while
 * started. Added to a container, it is a plain fragment. Dismissing the dialog removes the
 * fragment.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    private Dialog dialog;
    private boolean showsDialog;

    public void show(FragmentManager manager, String tag) {
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showsDialog = getId() == 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!showsDialog) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        dialog = onCreateDialog(savedInstanceState);
        return dialog.getLayoutInflater();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the support class, this stub sets no OnCancelListener, does not apply a
        // cancelable setting, and keeps no dialog state across recreation. Only the content view,
        // the owner and the dismiss listener are set.
        if (dialog != null) {
            View view = getView();
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setOwnerActivity(getActivity());
            dialog.setOnDismissListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog != null && isAdded()) {
            dialog = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
