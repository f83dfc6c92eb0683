/*
 * Shows a single Plaphoons view as the whole screen, gives it this activity through MaActi, and on
 * destroy stops and shuts down its ttobj, when present, before normal teardown.
 */
package com.bridenor.Plaphoons;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity 
{
    Plaphoons ct;      

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);             
        ct = new Plaphoons(this);  
        setContentView(ct);           
        ct.MaActi=this;  
    }
    @Override
    protected void onDestroy() 
    {
    	if (ct.ttobj!=null)
    	{
    		ct.ttobj.stop();    		
            ct.ttobj.shutdown();      
    	}	
        super.onDestroy();        
    }
 
}
