/*
 * Category is a stored row in JGDatabase that can point to another Category through
 * userForeignKeyContainer, which forms a parent-child tree. getContacts finds the children by
 * querying the rows whose reference id equals this category's id.
 */
package com.valsarel.net.entity.cate;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.valsarel.net.locale.JGDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(database = JGDatabase.class)
public class Category extends BaseModel implements Serializable{

    public int id = 0;

    public int index = 0;
    public String name = "";
    public String num = "";
    public int level = 1;
    public String  headerName="";

    public int headerId=0;


    /**
     * Holds the other Category's key. It is set by associateUser or by the adapter when it loads a
     * row that has a non-null reference column.
     */
    ForeignKeyContainer<Category> userForeignKeyContainer;

    public void associateUser(Category user) {
        userForeignKeyContainer = FlowManager.getContainerAdapter(Category.class).toForeignKeyContainer(user);
    }

    public ArrayList<Category> childList=new ArrayList<>();

    public List<Category> getContacts() {
        // A null list and an empty list both trigger the query. A category with no children is
        // therefore queried again on every call.
        if (childList ==null||childList.isEmpty()) {
            childList=(ArrayList<Category>) SQLite.select()
                    .from(Category.class)
                    .where(Category_Table.userForeignKeyContainer_id.eq(id))
                    .queryList();
        }
        return childList;
    }
}
