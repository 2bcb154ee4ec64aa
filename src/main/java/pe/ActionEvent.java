/*
 * Delivers each set value at most once. setValue raises a pending flag, and each observer is
 * wrapped so that it forwards a change only if it can clear that flag.
 */
package pe;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData whose value reaches an observer once (a single-shot event). */
public class ActionEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets through one observer for each setValue. A second observer, or a
            // redelivery after the owner restarts, finds the flag already false and is skipped.
            if (pending.compareAndSet(true, false)) observer.onChanged(value);
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
