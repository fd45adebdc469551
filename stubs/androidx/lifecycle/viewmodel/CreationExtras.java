// Stand-in for AndroidX lifecycle CreationExtras (androidx.lifecycle.viewmodel.CreationExtras).
package androidx.lifecycle.viewmodel;

public class CreationExtras {
}
