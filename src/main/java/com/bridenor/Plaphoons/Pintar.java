/*
 * Drawing helpers that frame cells, menu buttons and a button bar on a Canvas with a caller's
 * Paint, plus loaders that fill the shared Dades.bmp grid with decoded drawable resources for one
 * screen. Each loader first calls a matching setup method, Dades.inici() or a
 * DefaultEnglishSimpleCommunicator method, and then writes bitmaps into Dades.bmp[a][b] using
 * indices from 1. The Paint is changed in place, so its colour and stroke width stay as the last
 * helper left them.
 */
package com.bridenor.Plaphoons;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

// UTILITAT PER A PINTAR UI ELEMENTS
public class Pintar {

	/**
	 * Paints the whole rectangle in colorMarc, then paints an inset rectangle in colorFons over
	 * it, so colorMarc shows only as a border. With l=0, t=0, w=100, h=50 and GruixudariaMarc=3,
	 * the inner rectangle runs from (3,3) to (97,47). This relies on the Paint being in fill
	 * style, and it leaves the Paint set to colorFons.
	 */
	public static void Marc(Canvas canvas, Paint paint, float l,float t,float w,float h,int GruixudariaMarc,int colorMarc,int colorFons)
	 {
		paint.setColor(colorMarc);canvas.drawRect(l,t,l+w,t+h,paint);
		paint.setColor(colorFons);        	
    	// A red frame is inset by 2 extra pixels, so the same example gives an inner rectangle
    	// from (5,5) to (95,45) and a 5-pixel red border.
    	if (colorMarc==Color.RED)//marco seleccionado dibujado por dentro
    		canvas.drawRect(GruixudariaMarc+l+2,GruixudariaMarc+t+2,l+w-GruixudariaMarc-2,t+h-GruixudariaMarc-2,paint);
    	else canvas.drawRect(l+GruixudariaMarc,t+GruixudariaMarc,l+w-GruixudariaMarc,t+h-GruixudariaMarc,paint);
	 }
    /**
     * Draws a 1-pixel bevel outline. In the normal case the top and left edges are white and the
     * bottom and right edges are gray. When colorMarc is RED the two colours swap, so the selected
     * button looks sunken instead of raised. The stroke width is left at 1 and the colour at the
     * last one used.
     */
    public static void MarcMenu(Canvas canvas, Paint paint, float l,float t,float w,float h,int GruixudariaMarc,int colorMarc,int colorFons) 
	{
    	if (colorMarc==Color.RED)
    	{
			paint.setStrokeWidth(1);paint.setColor(Color.GRAY);
			canvas.drawLine(l,t,l+w,t,paint);
			canvas.drawLine(l,t,l,t+h,paint);
			paint.setColor(Color.WHITE);
			canvas.drawLine(l,t+h,l+w,t+h,paint);
			canvas.drawLine(l+w,t,l+w,t+h,paint);
    	}
    	else
    	{
			paint.setStrokeWidth(1);paint.setColor(Color.WHITE);
			canvas.drawLine(l,t,l+w,t,paint);
			canvas.drawLine(l,t,l,t+h,paint);
			paint.setColor(Color.GRAY);
			canvas.drawLine(l,t+h,l+w,t+h,paint);
			canvas.drawLine(l+w,t,l+w,t+h,paint);
    	}
	 }
    
    /**
     * Draws an outline in whatever colour the Paint already holds, so the caller must set it
     * first. Each edge is drawn twice, the second time 1 pixel further in, which gives a 2-pixel
     * border. With l=10 and w=100, the right edge covers x=110 and x=109.
     */
    public static void MarcBarraBotons(Canvas canvas, Paint paint, float l,float t,float w,float h) 
	{
		paint.setStrokeWidth(1);
		//linees rectas
		canvas.drawLine(l,t,l+w,t,paint);
		canvas.drawLine(l+w,t,l+w,t+h,paint);
		canvas.drawLine(l,t+h,l+w,t+h,paint);
		canvas.drawLine(l,t,l,t+h,paint);
		//segona línia per engruixir el marc
		canvas.drawLine(l,t+1,l+w,t+1,paint);
		canvas.drawLine(l+w-1,t,l+w-1,t+h,paint);
		canvas.drawLine(l,t+h-1,l+w,t+h-1,paint);
		canvas.drawLine(l+1,t,l+1,t+h,paint);
    }    

    /**
     * Fills only four slots, [1][1], [2][1], [1][2] and [2][2], after Dades.inici() runs. It
     * passes no decode options, unlike the other loaders.
     */
    public static void BmpsInici() 
	{
    	Dades.inici();
		Dades.bmp[1][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.fressa2);//fressa2
		Dades.bmp[2][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.plaphoons);//plaphoons
		Dades.bmp[1][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.jordi);
		Dades.bmp[2][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.totipm);
	 }
    /**
     * Runs DefaultEnglishSimpleCommunicator.index() and then fills a 4 by 4 block, indices 1 to 4
     * in both positions, with 16 bitmaps.
     */
    public static void EnglishSimpleIndex() 
    {   	
    try{

    	DefaultEnglishSimpleCommunicator.index();
    	 BitmapFactory.Options opts = new BitmapFactory.Options();
		 // Marks the decoded pixel memory as purgeable, so the system may reclaim it and decode it
		 // again when the bitmap is drawn. The same opts object is shared by every decode below.
		 opts.inPurgeable=true;
  	
    	Dades.bmp[1][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.hola,opts);
    	Dades.bmp[2][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.adios,opts);
    	Dades.bmp[3][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.comunicacionaumentativa,opts);
    	Dades.bmp[4][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.beso,opts);
    	Dades.bmp[1][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.querer,opts);
    	Dades.bmp[2][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.dargracias,opts);
    	Dades.bmp[3][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.cansado,opts);
    	Dades.bmp[4][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.elreposacabezas,opts);
    	Dades.bmp[1][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.gafas_1,opts);
    	Dades.bmp[2][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.detras,opts);
    	Dades.bmp[3][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.almacendepapeleria,opts);
    	Dades.bmp[4][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.cinturon,opts);
    	Dades.bmp[1][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.tenerhambre,opts);
    	Dades.bmp[2][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.sediento,opts);
    	Dades.bmp[3][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.comoestas,opts);
    	Dades.bmp[4][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.seguent,opts);    	    	 

	 }    
    catch(OutOfMemoryError er)
    {
	       // Only OutOfMemoryError is caught here, and it is just printed. Slots decoded before
	       // the failure hold the new bitmaps, while later slots keep whatever they held before,
	       // so the grid can mix two screens. Other errors, such as an index outside Dades.bmp,
	       // still propagate.
	       System.out.println("EnglishSimpleIndex()"+er.toString());	      	    	
    }  	    	 
	 }
  
    /**
     * Follows the same pattern as EnglishSimpleIndex: it calls
     * DefaultEnglishSimpleCommunicator.belen2(), then writes 16 purgeable bitmaps into the same 4
     * by 4 block, with the same partial result if memory runs out.
     */
    public static void EnglishSimpleBelen2()
    {   
    try
    {
    	DefaultEnglishSimpleCommunicator.belen2();     	
   	 BitmapFactory.Options opts = new BitmapFactory.Options();
 	opts.inPurgeable=true;

    	Dades.bmp[1][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.pasear,opts);
    	Dades.bmp[2][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.lapizypapel,opts);
    	Dades.bmp[3][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.acostarseenlacama,opts);
    	Dades.bmp[4][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.libreta_1,opts);
    	Dades.bmp[1][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.preguntar_1,opts);
    	Dades.bmp[2][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.dejamesolo,opts);
    	Dades.bmp[3][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.frio,opts);
    	Dades.bmp[4][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.acalorar,opts);
    	Dades.bmp[1][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.prohibicion,opts);
    	Dades.bmp[2][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.feo,opts);
    	Dades.bmp[3][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.vacaciones,opts);
    	Dades.bmp[4][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.felicidades,opts);
    	Dades.bmp[1][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.silladeruedasconmotor,opts);
    	Dades.bmp[2][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.water,opts);
    	Dades.bmp[3][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.anterior,opts);
    	Dades.bmp[4][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.teclado,opts);    	    	 
	 }
    catch(OutOfMemoryError er)
    {       
	       System.out.println("EnglishSimpleBelen2()"+er.toString());	      	    	      	 
    }
	 }
    
    /**
     * Lays out 42 bitmaps. Rows 1 to 3 use first indices 1 to 11, and row 4 uses 1 to 4 and 7 to
     * 11. Dades.bmp must therefore allow a first index of 11 and a second index of 4, because an
     * out-of-range index is not caught.
     */
    public static void Teclado() 
    {      
    try{
 
	    //lletres		
    	DefaultEnglishSimpleCommunicator.Teclado();     	
    	 BitmapFactory.Options opts = new BitmapFactory.Options();
    	opts.inPurgeable=true;
    	
	Dades.bmp[1][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n1,opts);
	Dades.bmp[2][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n2,opts);
	Dades.bmp[3][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n3,opts);
	Dades.bmp[4][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n4,opts);
	Dades.bmp[5][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n5,opts);
	Dades.bmp[6][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n6,opts);
	Dades.bmp[7][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n7,opts);
	Dades.bmp[8][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n8,opts);
	Dades.bmp[9][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n9,opts);
	Dades.bmp[10][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n0,opts);
	Dades.bmp[11][1]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.salir2,opts);
	Dades.bmp[1][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.q,opts);
	Dades.bmp[2][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.w,opts);
	Dades.bmp[3][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.e,opts);
	Dades.bmp[4][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.r,opts);
	Dades.bmp[5][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.t,opts);
	Dades.bmp[6][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.y,opts);
	Dades.bmp[7][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.u,opts);
	Dades.bmp[8][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.i,opts);
	Dades.bmp[9][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.o,opts);
	Dades.bmp[10][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.p,opts);
	
	// The flag is read only when this loader runs, so slot [11][2] keeps its image until Teclado()
	// is called again after the flag changes.
	if (Dades.MenuPlaphoonsParlar==true)
		Dades.bmp[11][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.hablar2,opts);
	else
		Dades.bmp[11][2]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.hablar3,opts);
	
	Dades.bmp[1][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.a,opts);
	Dades.bmp[2][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.s,opts);
	Dades.bmp[3][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.d,opts);
	Dades.bmp[4][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.f,opts);
	Dades.bmp[5][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.g,opts);
	Dades.bmp[6][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.h,opts);
	Dades.bmp[7][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.j,opts);
	Dades.bmp[8][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.k,opts);
	Dades.bmp[9][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.l,opts);
	
	Dades.bmp[10][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.enye,opts);
	
	Dades.bmp[11][3]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.retr,opts);
	
	Dades.bmp[1][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.z,opts);
	Dades.bmp[2][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.x,opts);
	Dades.bmp[3][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.c,opts);
	Dades.bmp[4][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.v,opts);
	// First indices 5 and 6 of row 4 are not written here, so those slots keep their earlier
	// contents unless DefaultEnglishSimpleCommunicator.Teclado() set them.
	Dades.bmp[7][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.b,opts);
	Dades.bmp[8][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.n,opts);
	Dades.bmp[9][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.m,opts);
	Dades.bmp[10][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.coma,opts);
	Dades.bmp[11][4]=BitmapFactory.decodeResource(Dades.Recursos, R.drawable.goma,opts);
    }
    catch(OutOfMemoryError er)
    {         
	       System.out.println("Teclado()"+er.toString());	      	    	    
    }	 
    
    }	 
}
