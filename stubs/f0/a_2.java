// Stand-in for AndroidX BackStackRecord (androidx.fragment.app.BackStackRecord), wrapping a framework FragmentTransaction.
package f0;

import android.app.FragmentTransaction;

public class a_2 {
    public final G_2 manager;
    public final FragmentTransaction transaction;

    public a_2(G_2 manager) {
        this.manager = manager;
        this.transaction = manager.manager.beginTransaction();
    }

    /** doAddOp; opcode 1 is add. */
    public void f(int containerViewId, r_2 fragment, String tag, int opcode) {
        if (opcode != 1) {
            throw new IllegalArgumentException("Unsupported op " + opcode);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    /** replace */
    public a_2 i(int containerViewId, r_2 fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** remove */
    public a_2 h(r_2 fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commitInternal: commits and runs the transaction at once. */
    public int e(boolean allowStateLoss) {
        int id = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        manager.manager.executePendingTransactions();
        return id;
    }
}
