// Stand-in for Unity's native channel.
package com.galbevel.service.nativechannel;

public interface INativeProxy {
    void connect(IManagedProxy proxy);
}
