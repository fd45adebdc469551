// Stand-in for AndroidX BackStackRecord (androidx.fragment.app.BackStackRecord), wrapping a framework FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {
    public final FragmentManager manager;
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.manager.beginTransaction();
    }

    /** Opcode 1 is add. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcode) {
        // Any other opcode throws here; AndroidX records whatever op it is given.
        if (opcode != 1) {
            throw new IllegalArgumentException("Unsupported op " + opcode);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    public BackStackRecord replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public BackStackRecord remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Commits and runs the transaction at once. */
    public int commitInternal(boolean allowStateLoss) {
        int id = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        // Running pending transactions now differs from AndroidX, whose commitInternal only
        // schedules the record.
        manager.manager.executePendingTransactions();
        return id;
    }
}
