// Stand-in for AndroidX lifecycle CreationExtras (androidx.lifecycle.viewmodel.CreationExtras).
package extras;

public class ClickListenerIndex {
}
