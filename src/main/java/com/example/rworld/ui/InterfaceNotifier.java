/*
 * Lazily created single instance holding a list of DistanceUnitListener objects; removing a caller
 * that is not registered leaves the list unchanged.
 */
package com.example.rworld.ui;

import java.util.ArrayList;

public class InterfaceNotifier {

    ArrayList<DistanceUnitListener> mDistanceUnitListeners ;

    private InterfaceNotifier(){
        mDistanceUnitListeners = new ArrayList<DistanceUnitListener>() ;
    }


    private static InterfaceNotifier mInstance ;



    public static InterfaceNotifier getInstance(){
        if(mInstance==null){
            mInstance= new InterfaceNotifier() ;
        }
        return mInstance ;
    }
    public void unRegisterDistanceUnitListeners(DistanceUnitListener caller){
        // Removes only the first equal entry, so a listener present twice remains once.
        mDistanceUnitListeners.remove(caller) ;

    }

}
