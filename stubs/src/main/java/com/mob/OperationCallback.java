// Stand-in for MobSDK's callback of an operation: told when the operation is done.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);
}
