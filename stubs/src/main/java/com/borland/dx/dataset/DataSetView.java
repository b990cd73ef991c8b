// Stand-in for the data-set library's DataSetView: its own cursor and filter over the rows of a storage data set.
package com.borland.dx.dataset;

public class DataSetView extends DataSet {

    private StorageDataSet storageDataSet;

    public void setStorageDataSet(StorageDataSet storageDataSet) { this.storageDataSet = storageDataSet; }

    StorageDataSet storage() { return storageDataSet; }
}
