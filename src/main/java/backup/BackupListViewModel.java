/*
 * Backs the backup screen with three lists (cloud backups, local storage backups and restoration
 * points) and keeps an expanded flag for each. The constructor builds one BackupCollection per
 * list from its controller and repository, all on the view model's scope, so their coroutines are
 * cancelled when the view model is cleared. The cloud and local lists begin loading through
 * launched collection tasks, and the restoration list through its loader. The three expanded
 * getters read their preference through the matching PROPERTIES entry.
 */
package backup;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import app.backup.BackupCollection;
import app.backup.BackupControllers;
import app.backup.BackupFile;
import app.backup.BackupRepository;
import app.backup.CloudCollectionTask;
import app.backup.StorageCollectionTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class BackupListViewModel extends BaseViewModel {
    /**
     * Entries are in cloud, local, restoration order, and the getters read them by position 0, 1
     * and 2, so reordering the array breaks that mapping.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(BackupListViewModel.class, "isCloudListExpanded", "isCloudListExpanded()Z", 0),
            new MutablePropertyReference1Impl(BackupListViewModel.class, "isLocalListExpanded", "isLocalListExpanded()Z", 0),
            new MutablePropertyReference1Impl(BackupListViewModel.class, "isRestorationListExpanded", "isRestorationListExpanded()Z", 0)
    };

    public final PreferenceDelegate.DefaultPreference cloudListExpandedState;
    public final PreferenceDelegate.DefaultPreference localListExpandedState;
    public final PreferenceDelegate.DefaultPreference restorationListExpandedState;
    public final BackupCollection<BackupFile.Cloud> cloudItems;
    public final BackupCollection<BackupFile.Storage> localItems;
    public final BackupCollection<BackupFile.Revert> restorationItems;

    public BackupListViewModel(SavedStateHandle persistence) {
        super(persistence);
        // Each flag defaults to false, which means collapsed.
        this.cloudListExpandedState = this.preferenceWithDefault(false);
        this.localListExpandedState = this.preferenceWithDefault(false);
        this.restorationListExpandedState = this.preferenceWithDefault(false);

        // viewModelScope returns the same scope on each call, so all three collections share one
        // lifetime.
        CoroutineScope cloudScope = ViewModelKt.getViewModelScope(this);
        BackupCollection<BackupFile.Cloud> cloudCollection =
                new BackupCollection<>(cloudScope, BackupControllers.Cloud, new CloudBackupRepository());
        // The collection task is launched with the default start mode before the field is
        // assigned.
        BuildersKt.launch(cloudScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CloudCollectionTask(cloudCollection, null));
        this.cloudItems = cloudCollection;

        CoroutineScope localScope = ViewModelKt.getViewModelScope(this);
        BackupCollection<BackupFile.Storage> localCollection =
                new BackupCollection<>(localScope, BackupControllers.Storage, new StorageBackupRepository());
        BuildersKt.launch(localScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new StorageCollectionTask(localCollection, null));
        this.localItems = localCollection;

        CoroutineScope restorationScope = ViewModelKt.getViewModelScope(this);
        BackupCollection<BackupFile.Revert> restorationCollection =
                new BackupCollection<>(restorationScope, BackupControllers.Revert, new RevertBackupRepository());
        // The restoration list is loaded directly instead of through a launched collection task
        restorationCollection.loader.start();
        this.restorationItems = restorationCollection;
    }

    public final boolean isCloudListExpanded() {
        // The stored value comes back boxed, and the cast unboxes it to the primitive result.
        return (Boolean) cloudListExpandedState.getValue(PROPERTIES[0]);
    }

    public final boolean isLocalListExpanded() {
        return (Boolean) localListExpandedState.getValue(PROPERTIES[1]);
    }

    public final boolean isRestorationListExpanded() {
        return (Boolean) restorationListExpandedState.getValue(PROPERTIES[2]);
    }
}
