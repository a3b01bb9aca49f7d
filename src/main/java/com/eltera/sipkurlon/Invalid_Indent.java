/*
 * Shows the indents that the local database returns from getPendingList for "false" and the login
 * id JSONParser.LOGINid, placing them in a Table_Invalid_Indent view inside invalid_data. An empty
 * result shows only a "No Invalid Indents" toast.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.Indent_orderList;
import com.eltera.db.Dbase;
import com.eltera.table.Table_Invalid_Indent;

import java.util.ArrayList;

public class Invalid_Indent extends Activity{
	
	Context context;
	RelativeLayout invalid_table;
	ArrayList<Indent_orderList> list;
	Dbase db;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invalid_indent);
		
		context=this;
		db=new Dbase(context);
		invalid_table=(RelativeLayout)findViewById(R.id.invalid_data);
		
		list=new ArrayList<Indent_orderList>();
		list=db.getPendingList("false",JSONParser.LOGINid);
		
		if(!list.isEmpty())
		{
			invalid_table.addView(new Table_Invalid_Indent(Invalid_Indent.this,list));
		}
		else
		{
			Toast.makeText(context, "No Invalid Indents", Toast.LENGTH_SHORT).show();
		}
		
	}
}
