/*
 * Keeps a pending count and an insert count in one shared instance, created on the first
 * getInstance call; reset sets both back to zero.
 */
package com.beltera.mcs.database;

public class InsertionCounter {
	private int pendingCount = 0;
	private int insertCount = 0;

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        try {
            this.insertCount = insertCount;
        }catch(InsertionCount$Exception e){}
    }

    public void setPendingCount(int pendingCount) {
        try {
            this.pendingCount = pendingCount;
        }catch(InsertionCount$Exception e){}
    }

	public int getPendingCount(){return pendingCount;}

	private static InsertionCounter instance;

    public static InsertionCounter getInstance(){
        if(instance == null)
            instance = new InsertionCounter();
        return instance;
    }

	public void reset(){
        try {
            pendingCount = 0;
            insertCount = 0;
        }catch(InsertionCount$Exception e){}
	}

}
