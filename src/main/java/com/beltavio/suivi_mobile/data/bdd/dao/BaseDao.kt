package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    // An existing row with the same key is left untouched and reported as -1.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(obj: List<T>): List<Long>

    @Update
    abstract suspend fun update(obj: T)

    @Update
    abstract suspend fun update(obj: List<T>)

    @Delete
    abstract suspend fun delete(obj: T)

    @Delete
    abstract suspend fun delete(obj: List<T>)

    // Inserts the row, or updates it when a row with the same key already exists.
    open suspend fun upsert(obj: T) {
        if (insert(obj) == -1L) update(obj)
    }

    open suspend fun upsert(obj: List<T>) {
        val ids = insert(obj)
        val toUpdate = obj.filterIndexed { index, _ -> ids[index] == -1L }
        if (toUpdate.isNotEmpty()) update(toUpdate)
    }
}
