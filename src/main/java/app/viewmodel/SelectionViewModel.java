/*
 * ViewModel holding the chosen table name and a LiveData of Long; observers react whenever a new
 * value is set or posted.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by MainActivity, TablesFragment and FieldsFragment: the table opened in the fields
 * screen, and a time stamp set after every schema change so that both lists reload.
 */
public class SelectionViewModel extends ViewModel {
    public String selectedTable;
    public final MutableLiveData<Long> updates = new MutableLiveData<>();
}
