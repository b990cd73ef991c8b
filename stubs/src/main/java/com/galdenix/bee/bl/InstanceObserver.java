// Stand-in for the host's InstanceObserver: a shared instance that drops itself when the host says so.
package com.galdenix.bee.bl;

public interface InstanceObserver {
    void doUpdate();
}
