/*
 * Draws a board of picture cells from the static state in Dades and turns touches into actions on
 * that board. onDraw picks a layout from Dades.EstatPaint: the parameter menu, the folder browser,
 * the dropdown menu, the start screen or a board. It also stores the cell and screen sizes that
 * detectarCasella later tests touches against. onTouchEvent hands each touch to detectarCasella,
 * which finds the cell or bar button under the finger in direct mode and treats the touch as a
 * switch press in the two scanning modes; shaClicat then acts on the result according to the
 * current state. Two inner timers work on the view's fields: one opens the dropdown menu after a
 * long press on the top-right corner, and the other moves the scan highlight through
 * CanviLlocEscaneig. Cell texts are spoken by TextToSpeech or played as sound files, and ordinary
 * cells add their caption or pictogram to the message bar.
 */
package com.bridenor.Plaphoons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * The view keeps its own hit-test and scanning state in fields. The board contents, the settings
 * and the current screen state live in static fields of Dades, which other classes read and write
 * as well.
 */
public class Plaphoons extends View {

	/**
	 * Drawn by AboutBox in 12-pixel text, at a fixed offset from the canvas centre.
	 */
	String stringVersio = "Versió: 72 - 15/11/2016 API - 10";

	/**
	 * Cell width and height in pixels. Every onDraw computes them again for the screen it shows,
	 * and detectarCasella reads the values left by the last draw, so touches are tested against
	 * the layout actually on screen. SeparacioCaselles is the gap kept on each side of a cell, so
	 * a cell's framed area is two gaps narrower than its slot.
	 */
	public  int    GrandariaCasellesX       = 10,
	               GrandariaCasellesY       = 10,
	               SeparacioInterna         = 1,
		           SeparacioCaselles        = 1,
		           Separacio                = 3;

	/**
	 * Fixed drawn sizes. The about bitmap is scaled into a 309 by 408 box. The toolbar bitmap is
	 * scaled into 420 by 60, which is seven 60-pixel button slots, the same slots detectarCasella
	 * uses to find toolbar buttons.
	 */
	int    BmpAboutWidth  = 309,
		   BmpAboutHeight = 408,
		   BmpButtonBarWidth = 420,
		   BmpButtonBarHeight = 60;

	/**
	 * Source and destination rectangles reused for every drawBitmap call. Each use sets all four
	 * sides first, so no value carries over from one bitmap to the next.
	 */
	Rect   rSrc = new Rect(), rDst = new Rect();

	Paint  paint;
	/**
	 * Holds the scaled height or width worked out when a picture is fitted into a cell without
	 * changing its aspect ratio.
	 */
	float  comodi  = 1;

	/**
	 * Cell coordinates are 1-based, and -1 means no target; rataCasellaBarraBotonsX is a toolbar
	 * button from 1 to 7. The Anterior fields remember the last cell or button that was activated,
	 * and HeClicatLlegirMissatge is 1 after the message bar was read. With MenuNomesUnClic these
	 * make a repeated activation of the same target do nothing.
	 */
	int    zonaMouse                        =  1,
			                                      //    1 - cell area
				                                      //    0 - button bar area
							                              //    2 - message bar area
		   rataCasellaX                     = -1,
		   rataCasellaY                     = -1,
		   rataCasellaBarraBotonsX          = -1,
		   rataCasellaXAnterior             = -1,
		   rataCasellaYAnterior             = -1,
		   rataCasellaBarraBotonsXAnterior  = -1,
		   HeClicatLlegirMissatge           = -1;

	/**
	 * HiHaAboutBox keeps the about picture on screen until the next finger release. HeClicatMenu
	 * marks a press on the corner menu button, so the release that follows the menu opening is not
	 * taken as a choice of a menu cell.
	 */
	boolean HiHaAboutBox               = false,
	        HeClicatMenu               = false;

	/**
	 * filaEscaneig is the scanned row. Row 0 is the bar at the top, 1 to NumeroCasellesY are cell
	 * rows, and Dades.NumFilesEscaneigVertical is the bottom bar when there is one; the row can be
	 * -1 just before a tick moves it onto row 0. esev is the step list used when scanning without
	 * rows: entry i holds {row, column}, the list is filled from index 1, and column 0 stands for
	 * a whole message bar, so the list holds at most 401 entries.
	 */
	int filaEscaneig    = 0,
	    columnaEscaneig = 0,
	    esev[][]        = new int[402][2];

	/**
	 * esticEnEscaneigVertical is true while whole rows are highlighted and false while the columns
	 * of the chosen row are stepped through. HiHaBarra0 and HiHaBarra2 tell whether a bar takes
	 * the top or the bottom scan row. escaneijoBarraDeBotons tells that the column stepping runs
	 * over the seven toolbar buttons instead of cells.
	 */
	boolean  esticEnEscaneigVertical     = true,
	         HiHaBarra0                  = true,
	         HiHaBarra2                  = true,
	         escaneijoBarraDeBotons      = false;

	/**
	 * Current index and last filled index of esev; both at 0 mean the list is empty.
	 */
	int     esevCount            = 0,
	        esevCountMax         = 0;

	/**
	 * False for the whole of onDraw. A timer tick does not move the scan while it is false, and an
	 * onDraw call made meanwhile draws nothing.
	 */
	boolean pucPintar = true;

	/**
	 * False while shaClicat runs, so a second call arriving during the first does nothing. The
	 * branches of shaClicat set it back to true when they finish.
	 */
	boolean pucClicar = true;

	/**
	 * Finished, followed by System.exit, when the user closes the program from the menu or from a
	 * <TANCAR PLAPHOONS> cell.
	 */
	Activity MaActi;

	/**
	 * Avaluador d'expressions per a la funció <CALCULAR>
	 */
	UnitCalcular Calc = new UnitCalcular();

	//************************************************************************************************
	//Objetos de audio
	MediaPlayer mMediaPlayer;

	/**
	 * Loads the about, information and toolbar bitmaps, starts the speech engine and creates both
	 * timers.
	 */
	public Plaphoons(Context context) {

		super(context);

		// Dades is set up only for the first view in the process. A later view reuses the board
		// and settings already held there, because ProgramaIniciat is static and set to true at
		// the end of this constructor.
		if(!Dades.ProgramaIniciat) {

			Dades.iniciarObjecteDades();
		}

		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		// Stored in Dades before any bitmap is decoded below, because each decode reads the
		// resources from there.
		Dades.Recursos = getResources();

		BmpAbout = BitmapFactory.decodeResource(Dades.Recursos, R.drawable.about);

		BmpInformacio = BitmapFactory.decodeResource(Dades.Recursos, R.drawable.informacioandroidplaphoons);

		// The toolbar picture is chosen from MenuPlaphoonsParlar when the view is built.
		if (Dades.MenuPlaphoonsParlar) {

			Dades.BmpButtonBar = BitmapFactory.decodeResource(Dades.Recursos, R.drawable.barraeines);

		} else {

			Dades.BmpButtonBar = BitmapFactory.decodeResource(Dades.Recursos, R.drawable.barraeinesno);
		}

		// Pintar.BmpsInici runs only together with the first Dades set-up; the flag is still false
		// here because it is set last.
		if(!Dades.ProgramaIniciat) {

			Pintar.BmpsInici();
		}

		// Inicializar la síntesis
		ttobj =new TextToSpeech(context,
		   new TextToSpeech.OnInitListener() {

			  @Override
			  public void onInit(int status) {
				   // The engine reports readiness through this callback. The default locale is set
				   // only when initialisation did not fail.
				   if(status != TextToSpeech.ERROR ){

					   ttobj.setLanguage(Locale.getDefault());
				   }
			  }
		});

		// The menu timer reads Dades.tempsTimerMenu again on every start, and the scan timer gets
		// its interval with each start call, so both follow changes made in the parameter menu.
		timerMenu = new timerCosmicMenu(Dades.tempsTimerMenu);
		timerEscaneig = new timerCosmicEscaneig(Dades.timerEscaneigInterval);

		Dades.ProgramaIniciat = true;

		// One player is reused for every sound file; playSound resets it before each new source.
		mMediaPlayer = new MediaPlayer();
	}

	// Síntesi de veu
	public TextToSpeech ttobj;

	Bitmap BmpAbout;
	Bitmap BmpInformacio;

	timerCosmicMenu timerMenu;
	timerCosmicEscaneig timerEscaneig;

	/** Gestiona el funcionamiento del Plaphoons cuando aplicamos el menú despleglable */
	public class timerCosmicMenu extends TimerCosmic {

		/**
		 * The first tick after a start only sets this flag and the second tick opens the menu, so
		 * the finger must stay on the corner for two ticks.
		 */
		boolean HePassat = false;

		public timerCosmicMenu(long interval) {

		     super(interval);
		}

		public timerCosmicMenu(long interval, long duration) {

		     super(interval, duration);
		}

		@Override
		public void start() {

		   // Cleared on every start, so each new press has to wait the full two ticks again. The
		   // interval is read each time, so a new menu time is in force at once.
		   HePassat = false;
		   interval = Dades.tempsTimerMenu;

		   super.start();
		}

		@Override
		protected void onTick() {

		   // Second tick: the same steps as a <OBRIR FORM MENU> cell. The current state is saved
		   // so the menu's back cell can return to it, the highlighted cell is cleared, and the
		   // scan timer is stopped so nothing moves under the menu.
		   if (HePassat) {

			  cancel();

			  Dades.EstatPaintAnterior = Dades.EstatPaint;
			  Dades.EstatPaint = -1;
			  rataCasellaX = -1;
			  rataCasellaY = -1;
			  timerEscaneig.cancel();
			  Dades.escriureMenuEscaneig(1);
			  // postInvalidate only queues a redraw and may be called from any thread, unlike
			  // invalidate.
			  postInvalidate();

		   } else {

			  HePassat = true;
		   }
		}

		@Override
		public void cancel() {

		     // Cancelling only a running timer lets the touch handlers call cancel freely, even
		     // twice within one event.
		     if (isRunning())  {

		         super.cancel();
		     }
		}

		@Override
		protected void onFinish() {

		}
	}

	/**
	 * Scanning timer: start prepares the scan layout from the current settings, and each tick
	 * moves the highlight one step through CanviLlocEscaneig.
	 */
	public class timerCosmicEscaneig extends TimerCosmic {

		/**
		 * Cleared by detectarCasella while a scanned selection is carried out, so a tick in that
		 * time does not move the position.
		 */
		public boolean esticEscaneijant = true;

		public timerCosmicEscaneig(long interval) {

		     super(interval);
		}

		public timerCosmicEscaneig(long interval, long duration) {

		     super(interval, duration);
		}

		/**
		 * Takes the tick interval and computes the scan layout again: the number of scan rows,
		 * which bars take the top and bottom scan rows, the starting position and, without row
		 * scanning, the step list.
		 */
		public void start(long nouInterval) {

			interval = nouInterval;

		   Dades.NumFilesEscaneigVertical = Dades.NumeroCasellesY;

		   // The bar at the top is the toolbar in the normal layout and the message bar when the
		   // two are swapped; HiHaBarra2 is the reverse for the bottom. Example: not swapped,
		   // toolbar shown and message bar hidden gives HiHaBarra0 true and HiHaBarra2 false.
		   HiHaBarra0 = (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
				   (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

		   HiHaBarra2 = (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
				   (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

		   if (!Dades.MenuSenseEscaneigVertical) {

		       esticEnEscaneigVertical = true;
		       filaEscaneig = 0;
		       columnaEscaneig = 0;

		       // Row scanning starts one row above the first target because every tick adds one to
		       // filaEscaneig before showing it. With a top bar it starts at -1, so the first tick
		       // lands on the bar; without one it starts at 0, so the first tick lands on row 1.
		       if (HiHaBarra0) filaEscaneig = -1;

		       // The bottom bar becomes the extra scan row NumeroCasellesY + 1. Example: 4 cell
		       // rows and a bottom message bar give NumFilesEscaneigVertical 5.
		       if (HiHaBarra2) Dades.NumFilesEscaneigVertical = Dades.NumFilesEscaneigVertical + 1;

		   } else {

		       // Without row scanning every step is taken from esev, which is built below in
		       // screen order: top bar, then non-empty cells row by row, then bottom bar.
		       esticEnEscaneigVertical = false;
		       // This sets only the position drawn before the first tick; after that
		       // CanviLlocEscaneig reads every position from the list.
		       filaEscaneig = 1;
		       columnaEscaneig = 0;

		       if (HiHaBarra0) filaEscaneig = 0;

		       if (HiHaBarra2) Dades.NumFilesEscaneigVertical = Dades.NumFilesEscaneigVertical + 1;

		       esevCount = 0;

		       if (HiHaBarra0) {

		       	// A toolbar adds one entry per button, {0,1} to {0,7}. A message bar adds the
		       	// single entry {0,0}, and choosing it reads the whole bar.
		       	if (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) {

			           for (int i = 1; i <= 7; i++) {

			                esevCount = esevCount + 1;
			                esev[esevCount][0] = 0;
			                esev[esevCount][1] = i;
			           }

		       	} else if (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar) {

		       		esevCount = esevCount + 1;
		       		esev[esevCount][0] = 0;
			        esev[esevCount][1] = 0;
		       	}
		       }

		       for (int y = 1; y <= Dades.NumeroCasellesY; y++) {

		           for (int x = 1; x <= Dades.NumeroCasellesX; x++) {

		        	   // A cell becomes a step only if it is not marked <SALTAR ESCANEIG> and has
		        	   // a picture, a caption or a text to read. CanviLlocEscaneig applies the
		        	   // same test when scanning by rows.
		        	   if (!Dades.SpecialFunction[x][y].equals("<SALTAR ESCANEIG>")) {

				            if (Dades.PlafonsHiHaPicture[x][y] ||
				               !Dades.Captions[x][y].equals("") ||
				               !Dades.TextosALlegir[x][y].equals("")) {

				                esevCount = esevCount + 1;
				                // Stored as row then column, the order CanviLlocEscaneig reads
				                // back into filaEscaneig and columnaEscaneig.
				                esev[esevCount][0] = y;
				                esev[esevCount][1] = x;
				            }
		        	   }
		           }
		       }

		       // Bottom bar entries use row NumFilesEscaneigVertical, which is NumeroCasellesY + 1
		       // here. Example: a board 3 cells wide and 2 rows high with every cell filled, the
		       // toolbar on top and the message bar below gives entries 1 to 7 for the buttons, 8
		       // to 13 for the cells and {3, 0} as entry 14.
		       if (HiHaBarra2) {

		       	   if (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar) {

		       		   esevCount = esevCount + 1;
		       	       esev[esevCount][0] = Dades.NumFilesEscaneigVertical;
		       	       esev[esevCount][1] = 0;

		       	   } else if (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) {

				       for (int i = 1; i <= 7; i++) {

				           esevCount = esevCount + 1;
				           esev[esevCount][0] = Dades.NumFilesEscaneigVertical;
				           esev[esevCount][1] = i;
				       }
		       	   }
		       }

		       // esevCountMax marks the last filled entry. esevCount goes back to 0, so the first
		       // step shows entry 1.
		       esevCountMax = esevCount;
		       esevCount    = 0;
		   }

		   super.start();
		}

		@Override
		protected void onTick() {

		   // The step is skipped while a draw is running or while a selection is being carried
		   // out, so a tick does not move the highlight under either.
		   if (pucPintar && esticEscaneijant)	CanviLlocEscaneig();
		}

		@Override
		public void cancel() {

		   if (isRunning())  {

			   super.cancel();
		   }
		}

		@Override
		protected void onFinish() {

		}
	}

	/**
	 * Returns true for every event, so the view keeps receiving the rest of the gesture. A press
	 * hit-tests the point and, on a board, starts the long-press menu timer when it lands in the
	 * top-right corner. A release acts on what was found, and a move follows the finger in direct
	 * mode. Releases in modes above 2 and moves outside mode 1 return early, without a redraw.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

	   int eventaction = event.getAction();
	   // Always 0 here, so in mode 3 the side of the screen touched decides whether a press moves
	   // the scan or selects.
	   int TipusButo = 0;

	   switch (eventaction) {

	      case MotionEvent.ACTION_DOWN:

		     // In modes 2 and 3 detectarCasella treats this press as the switch, so the selection
		     // happens when the finger goes down, not when it lifts.
		     detectarCasella(event.getX(), event.getY(), TipusButo);

		     if (Dades.EstatPaint > 1) {

		         // The menu corner is a square of ampladaButoActivarMenu pixels at the top right,
		         // and Dades.UnableToAccessTheMenu turns the long press off. Example: on a screen
		         // 1080 pixels wide with a width of 150, presses with x above 930 and y below 150
		         // start the timer.
		         if (event.getX() > Dades.AmpladaPantalla -
				                    Dades.ampladaButoActivarMenu &&
				     event.getY() < Dades.ampladaButoActivarMenu &&
				     !Dades.UnableToAccessTheMenu) {

		             HeClicatMenu = true;
		             timerMenu.start();

		         } else {

		             // A press anywhere else stops a long press still counting from before.
		             timerMenu.cancel();
		         }
		     }

		     break;

	      case MotionEvent.ACTION_UP:

		     // Modes up to 2 act on the release. Higher modes have already acted on the press and
		     // return here without a redraw.
		     if (Dades.tipusDEscaneig <= 2) {

		         // Lifting the finger ends the long press, so the menu opens only while the finger
		         // stays down.
		         timerMenu.cancel();

		         if (Dades.EstatPaint == -1 ||
		        		 Dades.EstatPaint == -2 ||
		        		 Dades.EstatPaint == -3) {

		             // In the menu screens the choice is made on release. The release that ends
		             // the press which opened the menu is swallowed and only clears the flag.
		             if (!HeClicatMenu) shaClicat(); else HeClicatMenu = false;

		             // The target is cleared after use, so the next draw shows no highlight left
		             // over from this touch.
		             rataCasellaX = -1;
		             rataCasellaY = -1;
		             rataCasellaBarraBotonsX = -1;

		             timerMenu.cancel();

		         } else {

		        	 // While the about picture or an information message is on screen, a release
		        	 // only dismisses it and selects nothing.
		        	 if (!HiHaAboutBox && Dades.stringInformacio.equals("")) {

			             // The start screen is left on any tap: the state becomes board state 2
			             // and Dades.butoInici is called.
			             if (Dades.EstatPaint == 0) {

			                 Dades.EstatPaint = 2;
			                 Dades.butoInici();

			             } else {

			                 shaClicat();
			             }

		        	 } else {

		        		 HiHaAboutBox = false;
		        		 Dades.stringInformacio = "";
		        	 }

			         rataCasellaX = -1;
			         rataCasellaY = -1;
			         rataCasellaBarraBotonsX = -1;
		         }

		     } else {

		         return true;
		     }
		     break;

	      case MotionEvent.ACTION_MOVE:

		     // Only direct mode follows the finger: the highlighted cell moves with it. Leaving
		     // the corner square stops the long press, and staying inside keeps it counting.
		     if (Dades.tipusDEscaneig == 1) {

		         detectarCasella(event.getX(), event.getY(), TipusButo);

		         if (event.getX() > Dades.AmpladaPantalla -
		        		            Dades.ampladaButoActivarMenu &&
		             event.getY() < Dades.ampladaButoActivarMenu) {

		         } else {

		             timerMenu.cancel();
		         }

		     } else {

		         return true;
		     }
		     break;

	      // A touch outside the view also ends a pending long press.
	      case MotionEvent.ACTION_OUTSIDE:

		     timerMenu.cancel();
		     break;

	      default:
	         break;
	   }

	   // A redraw after each handled event shows the new highlight or screen.
	   this.invalidate();
	   return true;
    }

	/**
	 * Turns a point into rataCasellaX/Y or rataCasellaBarraBotonsX, and sets zonaMouse. In the
	 * menu screens and in direct mode it is a pure hit test. In modes 2 and 3 the point is only a
	 * switch press: the method moves through the scan or carries out the selection itself by
	 * calling shaClicat.
	 */
	public void detectarCasella(float rataX, float rataY, int TipusButo) {

	   // Cleared first, so a point between cells or outside every area ends with no target.
	   rataCasellaX = -1;
	   rataCasellaY = -1;
	   rataCasellaBarraBotonsX = -1;

	   // The menu screens use an ncmx by ncmy grid of equal slots sized by the last onDraw, and
	   // the strict comparisons leave the gaps between slots dead. Example: slots 200 pixels wide
	   // with a 1-pixel gap give column 2 the range 201 to 399, so x 300 picks column 2 and x 200
	   // picks nothing.
	   if ((Dades.EstatPaint == -1) ||
		   (Dades.EstatPaint == -2) ||
		   (Dades.EstatPaint == -3)) {

	       int ncmx = Dades.numeroCasellesMenuObrirmx;
	       int ncmy = Dades.numeroCasellesMenuObrirmy;

	       Separacio = SeparacioInterna + SeparacioCaselles;

	       loop1:
	       for (int x = 1; x <= ncmx; ++x) {

	           for (int y = 1; y <= ncmy; ++y) {

	               int l = SeparacioCaselles + GrandariaCasellesX * (x - 1),
	            		   t = SeparacioCaselles + GrandariaCasellesY * (y - 1),
	            		   r = l + GrandariaCasellesX - 2 * SeparacioCaselles,
	            		   b = t + GrandariaCasellesY - 2 * SeparacioCaselles;

	               if (rataX > l &&
	                   rataX < r &&
	                   rataY > t &&
	                   rataY < b) {

	                   rataCasellaX = x;
	                   rataCasellaY = y;

	                   break loop1;
	               }
	           }
	       }

	   } else if (Dades.tipusDEscaneig == 1) {

		   zonaMouse = 1;

		   // Swapped layout: the message bar is one cell row at the top, and the toolbar sits at
		   // the bottom of the usable height.
		   if (Dades.MenuIntercanviarBarraMissatgesILaDeBotons) {

			   if (Dades.MenuPlaShowMessageBar && (rataY < GrandariaCasellesY)) {

				   zonaMouse = 2;

			   } else {

				   /*
				    * La barra de botons és a baix
				    */
				   if (Dades.MenuPlaShowButtonBar) {

					   // AlturaPantalla already leaves out the system bar allowance, so the
					   // toolbar begins ButtonBarHeight pixels above the usable bottom.
					   int PosYButtonBar = Dades.AlturaPantalla - Dades.ButtonBarHeight;
					   if (rataY > PosYButtonBar) {

						   // A touch anywhere in the toolbar band belongs to the toolbar, even if
						   // it misses every icon; in that case rataCasellaBarraBotonsX stays -1.
						   zonaMouse = 0;

						   /* 60 píxels per botó, amb 50 píxels d'icona */

						   if (rataY > (PosYButtonBar + 9) && rataY < (PosYButtonBar + 59)) {

							   // Icons are 50 pixels wide in 60-pixel slots starting at x 7, and
							   // the icon band runs from 9 to 59 pixels below the bar's top.
							   // Example: x 130 lies between 127 and 177, so it is button 3.
							   for (int i = 1; i < 8; i++) {

								   if (rataX > ((i - 1) * 60 + 7) && rataX < ((i - 1) * 60 + 7 + 50)) {

									   rataCasellaBarraBotonsX = i;
									   break;
								   }
							   }
						   }

						   // Returning here keeps a toolbar touch from also being tested against
						   // the cells.
						   return;
					   }
				   }

				   if (zonaMouse == 1) {

					   // Cell rows start one cell height lower, because the message bar takes the
					   // first row.
					   int bbh = 0;
					   if (Dades.MenuPlaShowMessageBar) bbh = GrandariaCasellesY;

					   Separacio = SeparacioInterna + SeparacioCaselles;

					   loop1:
					   for (int x = 1; x <= Dades.NumeroCasellesX; ++x) {

						   for (int y = 1; y <= Dades.NumeroCasellesY; ++y) {

							   int l = SeparacioCaselles + GrandariaCasellesX * (x - 1),
									   t = SeparacioCaselles + GrandariaCasellesY * (y - 1) +
											   bbh,
									   r = l + GrandariaCasellesX - 2 * SeparacioCaselles,
									   b = t + GrandariaCasellesY - 2 * SeparacioCaselles;

							   if (rataX > l &&
									   rataX < r &&
									   rataY > t &&
									   rataY < b) {

								   rataCasellaX = x;
								   rataCasellaY = y;

								   break loop1;
							   }
						   }
					   }
				   }
			   }
		   } else {

			   /*
				* Los botones de la barra de iconos sólo los tendremos en cuenta
				* si la barra está situada a dalt
				*/
			   if (Dades.MenuPlaShowButtonBar && (rataY < Dades.ButtonBarHeight)) {

				   zonaMouse = 0;
				   /* 60 píxels per botó, amb 50 píxels d'icona */

				   if (rataY > 9 && rataY < 59) {

					   // Same slot arithmetic as for the bottom toolbar, measured from the top of
					   // the screen.
					   for (int i = 1; i < 8; i++) {

						   if (rataX > ((i - 1) * 60 + 7) && rataX < ((i - 1) * 60 + 7 + 50)) {

							   rataCasellaBarraBotonsX = i;
							   break;
						   }
					   }
				   }

				   return;

			   } else {

				   /*
				    * Si la barra está a baix, la recollim amb zonaMouse = 2
				    */
				   if (Dades.MenuPlaShowMessageBar && (rataY > (Dades.AlturaPantalla - GrandariaCasellesY))) {

					   // Normal layout: the message bar is the last cell height of the usable
					   // screen.
					   zonaMouse = 2;

				   } else {

					   if (zonaMouse == 1) {

						   int bbh = 0;
						   // Cells start below the toolbar, whose height is ButtonBarHeight.
						   if (Dades.MenuPlaShowButtonBar) bbh = Dades.ButtonBarHeight;

						   Separacio = SeparacioInterna + SeparacioCaselles;

						   loop10:
						   for (int x = 1; x <= Dades.NumeroCasellesX; ++x) {

							   for (int y = 1; y <= Dades.NumeroCasellesY; ++y) {

								   int l = SeparacioCaselles + GrandariaCasellesX * (x - 1),
										   t = SeparacioCaselles + GrandariaCasellesY * (y - 1) +
												   bbh,
										   r = l + GrandariaCasellesX - 2 * SeparacioCaselles,
										   b = t + GrandariaCasellesY - 2 * SeparacioCaselles;

								   if (rataX > l &&
										   rataX < r &&
										   rataY > t &&
										   rataY < b) {

									   rataCasellaX = x;
									   rataCasellaY = y;

									   break loop10;
								   }
							   }
						   }
					   }
				   }
			   }
		   }

	   } else if (Dades.tipusDEscaneig == 2) {

          System.out.println("HiHaBarra2: "+HiHaBarra2+" Clic filaEscaneig: "+filaEscaneig+" Dades.NumeroCasellesY+1: "+Dades.NumeroCasellesY);

	      // Mode 2: a press while the message bar row is highlighted reads the bar. That row is 0
	      // when the bars are swapped and NumeroCasellesY + 1 otherwise.
	      if ((  HiHaBarra0 && filaEscaneig == 0    && Dades.MenuIntercanviarBarraMissatgesILaDeBotons) ||
	           (  HiHaBarra2 && filaEscaneig == (Dades.NumeroCasellesY + 1) && !Dades.MenuIntercanviarBarraMissatgesILaDeBotons)) {

	    	   System.out.println("LlegirBarraMissatges();");
		       LlegirBarraMissatges();

		   } else if (esticEnEscaneigVertical) {

		       // A press during row scanning stops on the current row and starts stepping through
		       // its columns; on the toolbar row the steps are its seven buttons.
		       esticEnEscaneigVertical = false;

		       if (((  HiHaBarra0 && filaEscaneig == 0 && !Dades.MenuIntercanviarBarraMissatgesILaDeBotons) ||
			         (HiHaBarra2 && filaEscaneig == (Dades.NumeroCasellesY + 1) && Dades.MenuIntercanviarBarraMissatgesILaDeBotons))) {

		           escaneijoBarraDeBotons = true;

		       } else {

		           escaneijoBarraDeBotons = false;
		       }

		   } else {

			   // A press during column scanning selects the highlighted column, either of the
			   // current cell row or of the toolbar.
			   if (escaneijoBarraDeBotons) {

		           zonaMouse = 0;
		           rataCasellaBarraBotonsX = columnaEscaneig;

		       } else {

		       	   zonaMouse = 1;
			       rataCasellaX = columnaEscaneig;
			       rataCasellaY = filaEscaneig;
		       }

		       // Ticks are held off while shaClicat runs, so the position it reads cannot move
		       // under it.
		       timerEscaneig.esticEscaneijant = false;
		       shaClicat();
		       rataCasellaX = -1;
		       rataCasellaY = -1;
		       rataCasellaBarraBotonsX = -1;

		       // Unless MenuAlClicarNoIniciaPosicioMouse keeps the place, scanning goes back to
		       // the top. Rows restart one before the first target, or the list restarts so the
		       // next step shows entry 1.
		       if (!Dades.MenuAlClicarNoIniciaPosicioMouse) {

			       filaEscaneig = 0;
			       columnaEscaneig = 0;

			       if (HiHaBarra0) filaEscaneig = -1;

			       esticEnEscaneigVertical = true;

			       if (Dades.MenuSenseEscaneigVertical) {

			           esticEnEscaneigVertical = false;
			           filaEscaneig = 1;
			           columnaEscaneig = 0;

			           if (HiHaBarra0) filaEscaneig = 0;

			           esevCount = 0;
			       }
		       }

		       timerEscaneig.esticEscaneijant = true;
		   }

	   } else if (Dades.tipusDEscaneig == 3) {

		   // TipusButo: 0 - botó esquerre, 2 - botó dret
		   if (TipusButo == 2) {

			   System.out.println("escaneig dirigit, botó dret");

			   CanviLlocEscaneig();

		   } else if ((rataX > (Dades.AmpladaPantalla / 2)) && (TipusButo == 0)) {

			   System.out.println("escaneig dirigit, botó dret");

			   // A press on the right half of the screen moves the scan one step. Since
			   // onTouchEvent passes 0, this is how touches move the scan. Example: on a screen
			   // 1080 pixels wide, any x above 540.
			   CanviLlocEscaneig();

		   } else if ((  HiHaBarra0 && filaEscaneig == 0 && Dades.MenuIntercanviarBarraMissatgesILaDeBotons)
				   || ( HiHaBarra2 && filaEscaneig == (Dades.NumeroCasellesY + 1) && !Dades.MenuIntercanviarBarraMissatgesILaDeBotons)) {

			   // A left-half press on the highlighted message bar row reads the bar and then moves
			   // the scan on.
			   LlegirBarraMissatges();
			   CanviLlocEscaneig();

		   }	else {

			   System.out.println("escaneig dirigit, botó esquerra");

			   // A left-half press chooses. During row scanning it enters the row; during column
			   // scanning it selects the column and then resets the position in the same way as
			   // mode 2.
			   if (esticEnEscaneigVertical) {

			       esticEnEscaneigVertical = false;
			       if (((  HiHaBarra0 && filaEscaneig == 0 && !Dades.MenuIntercanviarBarraMissatgesILaDeBotons) ||
					       ( HiHaBarra2 && filaEscaneig == (Dades.NumeroCasellesY + 1) && Dades.MenuIntercanviarBarraMissatgesILaDeBotons))) {

			           escaneijoBarraDeBotons = true;

			       } else {

			           escaneijoBarraDeBotons = false;
			       }

				   System.out.println("Canvio d'escaneig vertical a horitzontal: "+filaEscaneig);

			   } else {

				   if (escaneijoBarraDeBotons) {

				       zonaMouse = 0;
				       rataCasellaBarraBotonsX = columnaEscaneig;

				   } else {

					   zonaMouse = 1;
				       rataCasellaX = columnaEscaneig;
				       rataCasellaY = filaEscaneig;
				   }

				   System.out.println("Clico: "+filaEscaneig+" - "+columnaEscaneig);

				   shaClicat();
				   rataCasellaX = -1;
				   rataCasellaY = -1;
				   rataCasellaBarraBotonsX = -1;

				   if (!Dades.MenuAlClicarNoIniciaPosicioMouse) {

				       filaEscaneig = 0;
				       columnaEscaneig = 0;

				       if (HiHaBarra0) filaEscaneig = -1;

				       esticEnEscaneigVertical = true;

				       if (Dades.MenuSenseEscaneigVertical) {

    				       esticEnEscaneigVertical = false;
				           filaEscaneig = 1;
				           columnaEscaneig = 0;

				           if (HiHaBarra0) filaEscaneig = 0;

				           esevCount = 0;
				       }
				   }
			   }
			   // The closing step puts the highlight on a target. After entering a row it shows
			   // the first column with a target; after a reset it moves from the row before the
			   // top onto the top row.
			   CanviLlocEscaneig();
		   }
	   }
    }

	/**
	 * Carries out the choice held in rataCasellaX/Y, rataCasellaBarraBotonsX and zonaMouse.
	 * Dades.EstatPaint decides what the choice means: -3 is the parameter menu, -2 the folder
	 * browser, -1 the dropdown menu, and 2 or more a board; other values below 2 do nothing.
	 */
	public void shaClicat() {

	   if (pucClicar) {

		   pucClicar = false;

	       if (Dades.EstatPaint == -3 ) {

	    	   //####################################################################################################
	    	   //Menú de paràmetres

	           System.out.println("rataCasellaX: "+rataCasellaX+", rataCasellaY: "+rataCasellaY);

	           // Parameter cells: (1,1) goes back, (1,10) lowers and (4,10) raises the parameter
	           // chosen earlier, and the cells handled last choose which parameter those two
	           // change.
	           if (rataCasellaX == 1 && rataCasellaY ==  1) {

	               Dades.EstatPaint = Dades.EstatPaintAnterior;

	           } else if (rataCasellaX == 1 && rataCasellaY == 10) {

	               if (Dades.captionParametresX == 2 && Dades.captionParametresY == 2) {

	                   // Scan interval, in steps of 100 between 500 and 10000. Example: 600
	                   // becomes 500, and 500 fails the test, so it is not lowered further.
	                   if (Dades.timerEscaneigInterval > 599) {

	                       Dades.timerEscaneigInterval = Dades.timerEscaneigInterval - 100;
	                       // The settings are wrapper objects, so toString gives the text saved
	                       // under each key. Each change is saved at once, and
	                       // Dades.escriureMenuparametres runs before the redraw is queued.
	                       Configuration.setIniConfig("timerEscaneigInterval", Dades.timerEscaneigInterval.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 3) {

	                   // Frame thickness, kept between 1 and 11.
	                   if (Dades.GruixudariaMarc > 1) {

	                       Dades.GruixudariaMarc = Dades.GruixudariaMarc - 1;
	                       Configuration.setIniConfig("GruixudariaMarc", Dades.GruixudariaMarc.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 4) {

	                   // Long-press time in steps of 100, down to 1000 and up to 10000 for values
	                   // on a multiple of 100.
	                   if (Dades.tempsTimerMenu > 1099) {

	                       Dades.tempsTimerMenu = Dades.tempsTimerMenu - 100;
	                       Configuration.setIniConfig("tempsTimerMenu", Dades.tempsTimerMenu.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 5) {

	            	   // Message text size, kept between 5 and 200.
	            	   if (Dades.AlturaFontEditorText > 5 ) {

	                       (Dades.AlturaFontEditorText) -= 1;
	                       Configuration.setIniConfig("AlturaFontEditorText", (Dades.AlturaFontEditorText).toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 2) {

	            	   // Number of message bar slots, from 1 up to Dades.MaximMissatges; onDraw
	            	   // divides the bar width by this count.
	            	   if (Dades.NumeroMaximMissatgesBarra > 1) {

	                       Dades.NumeroMaximMissatgesBarra = Dades.NumeroMaximMissatgesBarra - 1;
	                       Configuration.setIniConfig("NumeroMaximMissatgesBarra", Dades.NumeroMaximMissatgesBarra.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 4) {

	            	   // Corner button size in steps of 50, from 50 to 1000 for values on a
	            	   // multiple of 50. Example: 100 becomes 50, and 50 then fails the test and
	            	   // stays.
	            	   if (Dades.ampladaButoActivarMenu > 99) {

	                       Dades.ampladaButoActivarMenu = Dades.ampladaButoActivarMenu - 50;
	                       Configuration.setIniConfig("ampladaButoActivarMenu", Dades.ampladaButoActivarMenu.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 5) {

	       			// System bar allowance in pixels, from 0 to 400; onDraw subtracts it from the
	       			// canvas height.
	       			if (Dades.AlturaBarraMenuSistemaAndroid > 0) {

	       				(Dades.AlturaBarraMenuSistemaAndroid) = (Dades.AlturaBarraMenuSistemaAndroid)-1;
	       				Configuration.setIniConfig("AlturaBarraMenuSistemaAndroid",(Dades.AlturaBarraMenuSistemaAndroid).toString());

	                    Dades.escriureMenuparametres();
	                    postInvalidate();

	       			}
	               }

	           } else if (rataCasellaX == 4 && rataCasellaY == 10) {

	               if (Dades.captionParametresX == 2 && Dades.captionParametresY == 2) {

	                   // The upper limits mirror the lower ones: 9900 is the last interval that
	                   // can be raised, to 10000.
	                   if (Dades.timerEscaneigInterval < 9901) {

	                       Dades.timerEscaneigInterval = Dades.timerEscaneigInterval + 100;
	                       Configuration.setIniConfig("timerEscaneigInterval", Dades.timerEscaneigInterval.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 3) {

	                   if (Dades.GruixudariaMarc < 11) {

	                       Dades.GruixudariaMarc = Dades.GruixudariaMarc + 1;
	                       Configuration.setIniConfig("GruixudariaMarc", Dades.GruixudariaMarc.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 4) {

	                   // A value of 10000 or more is not raised further.
	                   if (Dades.tempsTimerMenu < 10000) {

	                       Dades.tempsTimerMenu = Dades.tempsTimerMenu + 100;
	                       Configuration.setIniConfig("tempsTimerMenu", Dades.tempsTimerMenu.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 2 && Dades.captionParametresY == 5) {

	                   if (Dades.AlturaFontEditorText < 200) {

	                       (Dades.AlturaFontEditorText) += 1;
	                       Configuration.setIniConfig("AlturaFontEditorText", (Dades.AlturaFontEditorText).toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 2) {

	            	   if (Dades.NumeroMaximMissatgesBarra < Dades.MaximMissatges) {

	                       (Dades.NumeroMaximMissatgesBarra) += 1;
	                       Configuration.setIniConfig("NumeroMaximMissatgesBarra", (Dades.NumeroMaximMissatgesBarra).toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 4) {

	            	   if (Dades.ampladaButoActivarMenu < 1000) {

	                       Dades.ampladaButoActivarMenu = Dades.ampladaButoActivarMenu + 50;
	                       Configuration.setIniConfig("ampladaButoActivarMenu", Dades.ampladaButoActivarMenu.toString());

	                       Dades.escriureMenuparametres();
	                       postInvalidate();
	                   }

	               } else if (Dades.captionParametresX == 3 && Dades.captionParametresY == 5) {

	       			if (Dades.AlturaBarraMenuSistemaAndroid < 400) {

	       				(Dades.AlturaBarraMenuSistemaAndroid) = (Dades.AlturaBarraMenuSistemaAndroid)+1;
	       				Configuration.setIniConfig("AlturaBarraMenuSistemaAndroid",(Dades.AlturaBarraMenuSistemaAndroid).toString());

	                    Dades.escriureMenuparametres();
	                    postInvalidate();
	       			}
	               }

	           } else if ((rataCasellaX == 2 &&
	        		       (rataCasellaY == 2 || rataCasellaY == 3 || rataCasellaY == 4 || rataCasellaY == 5)) ||
	                      (rataCasellaX == 3 &&
	                       (rataCasellaY == 2 || rataCasellaY == 4 || rataCasellaY == 5))) {

	               // Choosing one of the seven parameter cells makes it the target of the minus
	               // and plus cells, and onDraw writes that caption in red.
	               Dades.captionParametresX = rataCasellaX;
	               Dades.captionParametresY = rataCasellaY;

	               postInvalidate();
	           }

	           pucClicar = true;

	       } else if (Dades.EstatPaint == -2) {

	    	   //####################################################################################################
	    	   //Explorador de archivos

	           if (rataCasellaX > 0 && rataCasellaY > 0 ) {

	               System.out.println("[rataCasellaX][rataCasellaY]: "+rataCasellaX+" - "+rataCasellaY);
	               System.out.println("Dades.captionDirPlas[rataCasellaX][rataCasellaY]: "+Dades.captionDirPlas[rataCasellaX][rataCasellaY]);

	               // (1,1) returns to the screen shown before the menu.
	               if (rataCasellaX == 1 && rataCasellaY == 1) {

	                   Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else {

	                   // (1,2) leaves file boards for the built-in index board and clears the
	                   // saved start file.
	                   if (rataCasellaX == 1 && rataCasellaY == 2) {

	                       Dades.EstatPaint = 2;
	                       Dades.NomFitxerActual = "";
	                       Dades.NomFitxerInicial = "";
	                       Configuration.setIniConfig("NomFitxerInicial", "");

	                       Pintar.EnglishSimpleIndex();
	                       pucClicar = true;
	                       return;
	                   }

	                   // Any other slot with a caption names a folder under dirSDCardplaphoonspla;
	                   // empty slots do nothing.
	                   if (!Dades.captionDirPlas[rataCasellaX][rataCasellaY].equals("")) {

	                       // Kept so that the previous board's folder and file can be restored if
	                       // opening fails.
	                       String DirectoriActualVell = Dades.DirectoriActual;
	                       String NomFitxerActualVell = Dades.NomFitxerActual;

	                       Dades.DirectoriActual = Dades.dirSDCardplaphoonspla +
	                    		   Dades.captionDirPlas[rataCasellaX][rataCasellaY];

	                       Dades.NomFitxerActual = Dades.DirectoriActual + System.getProperty("file.separator") +
	                    		   "index.pla";

	                       Dades.DirectroriPla = Dades.captionDirPlas[rataCasellaX][rataCasellaY];
	                       // Text naming the files looked for, with the folder's slashes removed.
	                       // Example: folder /animals gives index.pla ni animals.pla.
	                       Dades.arxiuEnDirectroriPla = "index.pla ni " +
	                                                    Dades.DirectroriPla.replace("/", "") + ".pla";

	                       // The chosen slot is cleared before opening, so no browser highlight is
	                       // carried onto the new board.
	                       rataCasellaX = -1;
	                       rataCasellaY = -1;
	                       rataCasellaBarraBotonsX = -1;

	                       System.out.println("obrirArxiu(): "+ Dades.NomFitxerActual);

	                       File directory = new File(Dades.DirectoriActual);
	                       // Sorted, so the first .pla file met is the first by path name, which
	                       // is the last fallback below.
	                       File[] fList = directory.listFiles();
	                       Arrays.sort(fList);
	                       int ComptadorDePlas = 0;
	                       String ArxiuIndex = "";
	                       String ArxiuIndice = "";
	                       String ArxiuPla = "";
	                       String ArxiuPrimerPla = "";

	                       for (File file : fList) {


	                           // Only names ending in .pla count, and the test is case-sensitive.
	                           if (file.toString().endsWith(".pla")) {

	                               ComptadorDePlas += 1;

	                               System.out.println(file.getName());

	                               if (ComptadorDePlas == 1 ) ArxiuPrimerPla = file.getName();

	                               if (file.getName().equals("index.pla")) {

	                                   ArxiuIndex = "index.pla";
	                                   System.out.println("index.pla");

	                               } else if (file.getName().equals("indice.pla"))  {

	                                   ArxiuIndice = "indice.pla";
	                                   System.out.println("indice.pla");

	                               } else if (file.getName().equals(Dades.DirectroriPla + ".pla")) {

	                                   ArxiuPla = Dades.DirectroriPla + ".pla";
	                                   System.out.println(Dades.DirectroriPla + ".pla");
	                               }
	                           }
	                       }

	                       System.out.println("ComptadorDePlas " + ComptadorDePlas);

	                       Dades.NomFitxerActual = "";

	                       // Order of choice: index.pla, then indice.pla, then a file named after
	                       // the folder, then the first .pla file in sorted order. Example: a
	                       // folder holding a.pla and indice.pla opens indice.pla.
	                       if (!ArxiuIndex.equals("")) {

	                           Dades.NomFitxerActual = ArxiuIndex;

	                       } else if (!ArxiuIndice.equals("")) {

	                           Dades.NomFitxerActual = ArxiuIndice;

	                       } else if (!ArxiuPla.equals("")) {

	                           Dades.NomFitxerActual = ArxiuPla;

	                       } else if (!ArxiuPrimerPla.equals("")) {

	                           Dades.NomFitxerActual = ArxiuPrimerPla;
	                       }

	                       System.out.println("Dades.NomFitxerActual: " + Dades.NomFitxerActual);

	                       // When a file was found, its full path is built and opened. A non-empty
	                       // stringInformacio afterwards is taken as failure and brings back the
	                       // old folder and file; success saves the file as the start file.
	                       if (!Dades.NomFitxerActual.equals("")) {

	                           Dades.NomFitxerActual = Dades.DirectoriActual + System.getProperty("file.separator") +
	                        		   Dades.NomFitxerActual;
	                           Dades.obrirArxiu();

	                           if (Dades.stringInformacio.equals("")) {

	                               Dades.NomFitxerInicial = Dades.NomFitxerActual;
	                               Configuration.setIniConfig("NomFitxerInicial", Dades.NomFitxerInicial);

	                           } else {

	                        	   Dades.DirectoriActual = DirectoriActualVell;
	                        	   Dades.NomFitxerActual = NomFitxerActualVell;
	                           }

	                       } else {

	                    	   // With no .pla file the browser closes, the old board stays, and a
	                    	   // message naming the folder is shown.
	                    	   Dades.EstatPaint = Dades.EstatPaintAnterior;
	                    	   Dades.DirectoriActual = DirectoriActualVell;
	                    	   Dades.NomFitxerActual = NomFitxerActualVell;
	                           Dades.stringInformacio = "No existen archivos .pla en la carpeta " + Dades.DirectroriPla;
	                       }
	                   }
	               }
	           }

	           pucClicar = true;

	       } else if (Dades.EstatPaint == -1) {

	    	   //####################################################################################################
	    	   //El menú desplegable esta mostrando

               rataCasellaXAnterior = -1;
               // Clearing the last-activated targets means the first activation after the menu is
               // not filtered by MenuNomesUnClic as a repeat.
               rataCasellaYAnterior = -1;
               rataCasellaBarraBotonsXAnterior = -1;
               HeClicatLlegirMissatge = -1;

	           // Column 1: back, folder browser, about box, close the program.
	           if (rataCasellaX == 1) {

	               if (rataCasellaY == 1) {

	            	   //Volver
	            	   Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 2) {

	                   Dades.EstatPaint = -2;

	               } else if (rataCasellaY == 3) {

	            	   //Acerca de
	                   HiHaAboutBox = true;
	                   Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 4) {

	            	   MaActi.finish();
	            	   System.exit(0);
	               }

	           } else if (rataCasellaX == 2) {

	               // Column 2 picks the scan mode and its options. Mode 1 stays in the menu; mode
	               // 2 returns to the board and starts the scan timer with the current interval.
	               if (rataCasellaY == 1) {

	                   Dades.escriureMenuEscaneig(1);

	               } else if (rataCasellaY == 2) {

	                   Dades.escriureMenuEscaneig(2);

	                   System.out.println("Oficialment aquí s'engega el Timer");

	                   Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   timerEscaneig.start(Dades.timerEscaneigInterval);

	               } else if (rataCasellaY == 3) {

	                   Dades.escriureMenuEscaneig(3);

	                   // Mode 3 has no ticks, so the first row is highlighted at once: row 1, or
	                   // row 0 when a bar is on top. The row count and bar flags are worked out
	                   // the same way as in the timer's start.
	                   filaEscaneig = 1;
	                   columnaEscaneig = 0;
	                   esticEnEscaneigVertical = true;

	                   if (!Dades.MenuSenseEscaneigVertical) {

	                       Dades.NumFilesEscaneigVertical = Dades.NumeroCasellesY;

	                       HiHaBarra0 = (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
	                    		       (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

	                       HiHaBarra2 = (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
	                    		       (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

	                       if (HiHaBarra0) filaEscaneig = 0;
	                       if (HiHaBarra2) Dades.NumFilesEscaneigVertical =  Dades.NumFilesEscaneigVertical + 1;

	                   } else {

	                       // The timer's start() builds the list. Mode 3 has no ticks, so the timer
	                       // stops at once, and the first press moves to the first entry.
	                       timerEscaneig.start(Dades.timerEscaneigInterval);
	                       timerEscaneig.cancel();
	                   }

	                   Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 4) {

	            	   //Nada

	               } else if (rataCasellaY == 5) {

	                   // Turns row scanning on or off; the menu stays open, and its captions are
	                   // written again for the current mode.
	                   Dades.MenuSenseEscaneigVertical = !Dades.MenuSenseEscaneigVertical;

	                   Dades.escriureMenuEscaneig(Dades.tipusDEscaneig);

	               } else if (rataCasellaY == 6) {

	                   // Saved as SI or NO; this toggle and the next one stay in the menu.
	                   Dades.MenuAlClicarNoIniciaPosicioMouse = !Dades.MenuAlClicarNoIniciaPosicioMouse;

	               	if (Dades.MenuAlClicarNoIniciaPosicioMouse) {

	               		Configuration.setIniConfig("MenuAlClicarNoIniciaPosicioMouse","SI");

	               	} else {

	               		Configuration.setIniConfig("MenuAlClicarNoIniciaPosicioMouse","NO");
	               	}

	               } else if (rataCasellaY == 7) {

	                   Dades.MenuNomesUnClic = !Dades.MenuNomesUnClic;

	                	if (Dades.MenuNomesUnClic) {

	                		Configuration.setIniConfig("MenuNomesUnClic", "SI");

	                	} else {

	                		Configuration.setIniConfig("MenuNomesUnClic", "NO");
	                	}

	               } else if (rataCasellaY == 8) {

	               } else if (rataCasellaY == 9) {

	               } else if (rataCasellaY == 10) {

	               }

	           } else if (rataCasellaX == 3) {

	               // Column 3: speak, read the first cell on/off, frames on/off, parameters,
	               // captions below, swap bars. Each of these except the parameter cell returns to
	               // the board; the rows marked as nothing keep the menu open.
	               if (rataCasellaY == 1) {
	            	   //Nada

	               } else if (rataCasellaY == 2) {

	                   Dades.butoParlar();
	                   Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 3) {

	                   Dades.MenuLLegirPrimeraCasella = !Dades.MenuLLegirPrimeraCasella;

	                	if (Dades.MenuLLegirPrimeraCasella) {

	                		Configuration.setIniConfig("MenuLLegirPrimeraCasella", "SI");

	                	} else {

	                		Configuration.setIniConfig("MenuLLegirPrimeraCasella", "NO");
	                	}

	                    Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 4) {

	                   Dades.MenuNoMostrarMarcs = !Dades.MenuNoMostrarMarcs;

	                	if (Dades.MenuNoMostrarMarcs) {

	                		Configuration.setIniConfig("MenuNoMostrarMarcs","SI");

	                	} else {

	                		Configuration.setIniConfig("MenuNoMostrarMarcs","NO");
	                	}

	                    Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY ==  5) {

	                   // The parameter menu opens with the scan interval cell (2,2) chosen, so the
	                   // minus and plus cells have a target from the start.
	                   Dades.captionParametresX = 2;
	                   Dades.captionParametresY = 2;

	                   Dades.escriureMenuparametres();
	                   Dades.EstatPaint = -3;

	               } else if (rataCasellaY == 6) {

	            	   //Nada

	               } else if (rataCasellaY == 7) {

	            	   //Nada

	               } else if (rataCasellaY == 8) {

	            	   //Nada

	               } else if (rataCasellaY == 9) {

	                   Dades.MenuCaptionsASota = !Dades.MenuCaptionsASota;

	                	if (Dades.MenuCaptionsASota) {

	                		Configuration.setIniConfig("MenuCaptionsASota", "SI");

	                	} else {

	                		Configuration.setIniConfig("MenuCaptionsASota", "NO");
	                	}

	                    Dades.EstatPaint = Dades.EstatPaintAnterior;

	               } else if (rataCasellaY == 10) {

	                   // Swapping moves the message bar to the top and the toolbar to the bottom,
	                   // or back again; detectarCasella, onDraw and the scan layout all read this
	                   // flag.
	                   Dades.MenuIntercanviarBarraMissatgesILaDeBotons = !Dades.MenuIntercanviarBarraMissatgesILaDeBotons;

	                	if (Dades.MenuIntercanviarBarraMissatgesILaDeBotons) {

	                		Configuration.setIniConfig("MenuIntercanviarBarraMissatgesILaDeBotons", "SI");

	                	} else {

	                		Configuration.setIniConfig("MenuIntercanviarBarraMissatgesILaDeBotons", "NO");
	                	}

	                    Dades.EstatPaint = Dades.EstatPaintAnterior;
	               }

	           } else if (rataCasellaX == 4) {

	               // Column 4 holds message actions and display toggles. Any exception from these
	               // branches is caught and printed, and the menu keeps running.
	               try {

	                   if (rataCasellaY == 1) {

	                       // Reading the bar from here needs pictogram mode with at least one
	                       // message.
	                       if (Dades.MenuPlaShowMessageBar && Dades.MenuPlaShowMessageBarPictograms
	                    		   && Dades.NumeroMissatgesBarra > 0) {

	                           LlegirBarraMissatges();
	                       }

	                       Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 2) {

	                       Dades.butoEsborrar();
	                       Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 3) {

	                       Dades.butoEsborrarUltim();
	                       Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 4) {

	                       // Goes home and straight to board state 2, not to the state saved
	                       // before the menu.
	                       Dades.butoInici();
	                       Dades.EstatPaint = 2;

	                   } else if (rataCasellaY == 5) {

	                	   //Nada

	                   } else if (rataCasellaY == 6) {

	                       Dades.MenuPlaCenterCaptions = !Dades.MenuPlaCenterCaptions;

	                    	if (Dades.MenuPlaCenterCaptions) {

	                    		Configuration.setIniConfig("MenuPlaCenterCaptions", "SI");

	                    	} else {

	                    		Configuration.setIniConfig("MenuPlaCenterCaptions", "NO");
	                    	}

	                        Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 7) {

	                       Dades.MenuPlaShowButtonBar = !Dades.MenuPlaShowButtonBar;

	                    	if (Dades.MenuPlaShowButtonBar) {

	                    		Configuration.setIniConfig("MenuPlaShowButtonBar", "SI");

	                    	} else {

	                    		Configuration.setIniConfig("MenuPlaShowButtonBar", "NO");
	                    	}

	                        Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 8) {

	                       Dades.MenuPlaShowMessageBar = !Dades.MenuPlaShowMessageBar;

	                    	if (Dades.MenuPlaShowMessageBar) {

	                    		Configuration.setIniConfig("MenuPlaShowMessageBar", "SI");

	                    	} else {

	                    		Configuration.setIniConfig("MenuPlaShowMessageBar", "NO");
	                    	}

	                        Dades.EstatPaint = Dades.EstatPaintAnterior;

	                   } else if (rataCasellaY == 9) {

	                       Dades.MenuNomesLletresOParaules();

	                   } else if (rataCasellaY == 10) {

	                       Dades.MenuPlaWriteReadText = !Dades.MenuPlaWriteReadText;

	                    	if (Dades.MenuPlaWriteReadText) {

	                    		Configuration.setIniConfig("MenuPlaWriteReadText", "SI");

	                    	} else {

	                    		Configuration.setIniConfig("MenuPlaWriteReadText", "NO");
	                    	}

	                        Dades.EstatPaint = Dades.EstatPaintAnterior;
	                   }

	                 } catch (Exception e) {
	                     System.out.println("No he pogut escriure en el fitxer .INI");
	                     System.out.println(e.toString());
	                 }
	               }

	           pucClicar = true;

	       } else if (Dades.EstatPaint < 2) {

	           // The other states below 2 have no choices, so only the guard is released.
	           pucClicar = true;

	       } else {

	    	   //####################################################################################################
	    	   //El programa esta ejecutandose pero no mostramos ningún menu

	           if ( zonaMouse == 0 &&
	               (!Dades.MenuNomesUnClic || (rataCasellaBarraBotonsXAnterior != rataCasellaBarraBotonsX))) {

	               // A toolbar press acts unless MenuNomesUnClic is on and the same button was the
	               // last thing activated. The cell memory is cleared, so the next cell tap
	               // counts.
	               rataCasellaXAnterior = -1;
	               rataCasellaYAnterior = -1;
	               rataCasellaBarraBotonsXAnterior = rataCasellaBarraBotonsX;

	               // Buttons 1 to 7: home, read the last word or the last pictogram, read the
	               // whole bar, delete the last item, delete the last word, clear all, speak.
	               if (rataCasellaBarraBotonsX == 1) {

	                   Dades.butoInici();

	               } else if (rataCasellaBarraBotonsX  == 2) {

	            	   if (Dades.MenuPlaWriteOnlyLettersOrWords) {

	                       // In writing mode the last word comes from buscarUltimaParaula on the
	                       // edited text.
	                       LlegirCasella(buscarUltimaParaula(Dades.EditEscriureText));

	                   } else {

	                       if (Dades.MenuPlaShowMessageBar && Dades.MenuPlaShowMessageBarPictograms &&
	                    	   Dades.NumeroMissatgesBarra > 0) {

	                           LlegirCasella(Dades.TextosALlegirBarraMissatge[Dades.NumeroMissatgesBarra]);
	                       }
	                   }

	               } else if (rataCasellaBarraBotonsX  ==  3) {

	            	   if ((Dades.MenuPlaShowMessageBar && Dades.MenuPlaShowMessageBarPictograms &&
	            			Dades.NumeroMissatgesBarra > 0) ||
	                        Dades.MenuPlaWriteOnlyLettersOrWords) {

	                       LlegirBarraMissatges();
	                   }

	               } else if (rataCasellaBarraBotonsX  ==  4) {

	                   Dades.butoEsborrarUltim();

	               } else if (rataCasellaBarraBotonsX  ==  5) {

	                   Dades.butoEsborrarParaula();

	               } else if (rataCasellaBarraBotonsX  ==  6) {

	                   Dades.butoEsborrar();

	               } else if (rataCasellaBarraBotonsX  ==  7) {

	                   Dades.butoParlar();
	               }

	           } else if (zonaMouse == 2) {

	        	   // With MenuNomesUnClic the bar is read once, and further taps on it do nothing
	        	   // until a cell is activated or the menu is used; both set
	        	   // HeClicatLlegirMissatge back to -1.
	        	   if (Dades.MenuNomesUnClic &&
	        			   (HeClicatLlegirMissatge == 1)) {

				   } else {

					   LlegirBarraMissatges();

					   rataCasellaXAnterior = -1;
					   rataCasellaYAnterior = -1;
					   rataCasellaBarraBotonsXAnterior = -1;

					   HeClicatLlegirMissatge = 1;
				   }

	           } else if (zonaMouse == 1 && rataCasellaX > 0 && rataCasellaY > 0) {

	        	   // With MenuNomesUnClic a second tap on the same cell does nothing. Activating a
	        	   // button or the bar, or using the menu, clears this memory.
	        	   if (Dades.MenuNomesUnClic &&
	        			   (rataCasellaXAnterior == rataCasellaX) &&
	        			   (rataCasellaYAnterior == rataCasellaY)) {

				   } else {

					   Plafons0nClick();

					   rataCasellaXAnterior = rataCasellaX;
					   rataCasellaYAnterior = rataCasellaY;
					   rataCasellaBarraBotonsXAnterior = -1;

					   HeClicatLlegirMissatge = -1;
				   }
			   }

               pucClicar = true;
	       }
       }
    }

	/**
	 * Activates the cell at rataCasellaX/Y. Its text to read is spoken first when
	 * MenuPlaphoonsParlar is on; then the cell's special function runs, or its link opens another
	 * board, or, with neither, the cell is added to the message bar. Callers pass a cell of at
	 * least (1,1).
	 */
	public void Plafons0nClick() {

	   // Spoken before the special function is checked, so even a closing or menu cell queues its
	   // text first.
	   if (Dades.MenuPlaphoonsParlar) LlegirCasella(Dades.TextosALlegir[rataCasellaX][rataCasellaY]);

	   if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<TANCAR PLAPHOONS>")) {

	       //Acabar l'aplicació
		   MaActi.finish();
	       System.exit(0);

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<CASA>")) {

	       Dades.butoInici();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<LLEGIR ULTIMA PARAULA>")) {

		   if (Dades.MenuPlaWriteOnlyLettersOrWords) {

	           LlegirCasella(buscarUltimaParaula(Dades.EditEscriureText));

	       } else {

	           if (Dades.MenuPlaShowMessageBar && Dades.MenuPlaShowMessageBarPictograms &&
	        	   Dades.NumeroMissatgesBarra > 0) {

	               LlegirCasella(Dades.TextosALlegirBarraMissatge[Dades.NumeroMissatgesBarra]);
	           }
	       }

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<LLEGIR MISSATGE>")) {

		   if ((Dades.MenuPlaShowMessageBar && Dades.MenuPlaShowMessageBarPictograms &&
				Dades.NumeroMissatgesBarra > 0) ||
	           Dades.MenuPlaWriteOnlyLettersOrWords) {

	           LlegirBarraMissatges();
	       }

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<ESBORRAR ULTIM>")) {

	       Dades.butoEsborrarUltim();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<ESBORRAR ULTIMA PARAULA>")) {

	       Dades.butoEsborrarParaula();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<ESBORRAR TOT>")) {

	       Dades.butoEsborrar();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<LLEGIR SIMBOL ACTUAL>")) {

	       Dades.butoParlar();

	       // When the start board is the built-in keyboard, Pintar.Teclado runs again after
	       // speaking.
	       if (Dades.NomFitxerInicial.equals("teclado")) Pintar.Teclado();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<MenuPlaWriteOnlyLettersOrWords>")) {

	       Dades.MenuNomesLletresOParaules();

        } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<OBRIR FORM MENU>")) {

  	       // Same steps as the long press that opens the menu.
  	       Dades.EstatPaintAnterior = Dades.EstatPaint;
  	       Dades.EstatPaint = -1;
  	       rataCasellaX = -1;
  	       rataCasellaY = -1;
  		   timerEscaneig.cancel();
  		   Dades.escriureMenuEscaneig(1);
  		   postInvalidate();

        } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<MenuPlaShowMessageBar>")) {

	       // Flips the message bar and saves the new value as SI or NO.
	       Dades.MenuPlaShowMessageBar = Dades.MenuPlaShowMessageBar ? false : true;

	    	if (Dades.MenuPlaShowMessageBar) {

	    		Configuration.setIniConfig("MenuPlaShowMessageBar", "SI");

	    	} else {

	    		Configuration.setIniConfig("MenuPlaShowMessageBar", "NO");
	    	}

	       postInvalidate();

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<MenuPlaWriteReadText>")) {

	       Dades.MenuPlaWriteReadText = Dades.MenuPlaWriteReadText ? false : true;

	    	if (Dades.MenuPlaWriteReadText) {

	    		Configuration.setIniConfig("MenuPlaWriteReadText", "SI");

	    	} else {

	    		Configuration.setIniConfig("MenuPlaWriteReadText", "NO");
	    	}

	   } else if (Dades.SpecialFunction[rataCasellaX][rataCasellaY].equals("<CALCULAR>")) {

	       // Only the written text is evaluated; in pictogram mode the cell does nothing besides
	       // being spoken.
	       if (Dades.MenuPlaWriteOnlyLettersOrWords) {

	    	   Dades.EditEscriureText = Calc.CalcularExpressio(Dades.EditEscriureText);
	       }

	   } else if (!Dades.Links[rataCasellaX][rataCasellaY].equals("")) {

	       // With no board file name set, the links are matched against three built-in boards,
	       // each drawn by Pintar. The keyboard board is saved as the start board, and the other
	       // two clear it.
	       if (Dades.NomFitxerActual == "") {

	           if (Dades.Links[rataCasellaX][rataCasellaY] == "Belen2.pla") {

	               Dades.NomFitxerInicial = "";
	               Configuration.setIniConfig("NomFitxerInicial", "");
	               Pintar.EnglishSimpleBelen2();

	           } else if (Dades.Links[rataCasellaX][rataCasellaY] == "index.pla") {

	               Dades.NomFitxerInicial = "";
	               Configuration.setIniConfig("NomFitxerInicial", "");
	               Pintar.EnglishSimpleIndex();

	           } else if (Dades.Links[rataCasellaX][rataCasellaY] == "teclado.pla") {

	               Dades.NomFitxerInicial = "teclado";
	               Configuration.setIniConfig("NomFitxerInicial", "teclado");
	               Pintar.Teclado();
	           }

	           // Arms a one-time reading of cell (1,1), which onDraw does after drawing the new
	           // board.
	           if (Dades.MenuLLegirPrimeraCasella) Dades.LLegirPrimeraCasella = true;

	       } else {

	           // Links on a file board are file names in the same folder.
	           Dades.NomFitxerActual = Dades.DirectoriActual + System.getProperty("file.separator") +
	        		   Dades.Links[rataCasellaX][rataCasellaY];
	           Dades.arxiuEnDirectroriPla = Dades.Links[rataCasellaX][rataCasellaY];
	           Dades.obrirArxiu();

	           // The new board can have another size, so scanning is set up again: mode 2 restarts
	           // the timer, and mode 3 repeats the set-up steps of the mode 3 menu choice.
	           if (Dades.tipusDEscaneig == 2) {

	               timerEscaneig.start(Dades.timerEscaneigInterval);

	           } else if (Dades.tipusDEscaneig == 3) {

	               filaEscaneig = 1;
	               columnaEscaneig = 0;
	               esticEnEscaneigVertical = true;

	               if (!Dades.MenuSenseEscaneigVertical) {

	                   Dades.NumFilesEscaneigVertical = Dades.NumeroCasellesY;

	                   HiHaBarra0 = (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
	                		       (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

	                   HiHaBarra2 = (Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowButtonBar) ||
	                		       (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar);

	                   if (HiHaBarra0) filaEscaneig = 0;
	                   if (HiHaBarra2) Dades.NumFilesEscaneigVertical = Dades.NumFilesEscaneigVertical + 1;

	               } else {

	                   timerEscaneig.start(Dades.timerEscaneigInterval);
	                   timerEscaneig.cancel();
	               }
	           }
	       }

	   } else {

	       // An ordinary cell adds to the message bar only when that bar is shown.
	       if (Dades.MenuPlaShowMessageBar) {

	    	   if (Dades.MenuPlaWriteOnlyLettersOrWords) {

	               // Writing mode appends the caption, or the text to read when
	               // MenuPlaWriteReadText is on; an empty string adds nothing.
	               if (!Dades.MenuPlaWriteReadText) {

	                   if (!Dades.Captions[rataCasellaX][rataCasellaY].equals(""))
	                	   Dades.EditEscriureText = Dades.EditEscriureText + Dades.Captions[rataCasellaX][rataCasellaY];

	               } else {

	                   if (!Dades.TextosALlegir[rataCasellaX][rataCasellaY].equals(""))
	                	   Dades.EditEscriureText = Dades.EditEscriureText + Dades.TextosALlegir[rataCasellaX][rataCasellaY];
	               }

	           } else if (Dades.MenuPlaShowMessageBarPictograms) {

	               // Pictogram mode adds a slot for any cell with a caption, a text or an image
	               // file, as long as a slot is free. Example: with NumeroMaximMissatgesBarra 5
	               // and five messages already in the bar, the cell is ignored.
	               if (!Dades.Captions[rataCasellaX][rataCasellaY].equals("") ||
                       !Dades.TextosALlegir[rataCasellaX][rataCasellaY].equals("") ||
                       !Dades.ArxiusImatges[rataCasellaX][rataCasellaY].equals("")) {

	                   if (Dades.NumeroMissatgesBarra < (Dades.NumeroMaximMissatgesBarra)) {

	                	   // Slots are 1-based: the count is raised first, and the copy goes into
	                	   // the slot with that number.
	                	   Dades.NumeroMissatgesBarra += 1;
	                	   Dades.CaptionsBarraMissatge[Dades.NumeroMissatgesBarra] =
	                			   Dades.Captions[rataCasellaX][rataCasellaY];

	                	   Dades.TextosALlegirBarraMissatge[Dades.NumeroMissatgesBarra] =
	                			   Dades.TextosALlegir[rataCasellaX][rataCasellaY];

	                	   Dades.ColorMarcBarraMissatges[Dades.NumeroMissatgesBarra] =
	                			   Dades.ColorMarc[rataCasellaX][rataCasellaY];

	                	   Dades.FontCaptionsSizeBarraMissatges[Dades.NumeroMissatgesBarra] =
	                			   Dades.FontCaptionsSize[rataCasellaX][rataCasellaY];

	                       if (!Dades.ArxiusImatges[rataCasellaX][rataCasellaY].equals("")) {

	                    	   Dades.ArxiusImatgesBarraMissatges[Dades.NumeroMissatgesBarra] =
	                    			   Dades.ArxiusImatges[rataCasellaX][rataCasellaY];

	                    	   // The slot shares the cell's bitmap reference; no new bitmap is
	                    	   // decoded.
	                    	   Dades.bmpMessageBar[Dades.NumeroMissatgesBarra] =
	                    			   Dades.bmp[rataCasellaX][rataCasellaY];

	                    	   Dades.PlafonsHiHaPictureMessageBar[Dades.NumeroMissatgesBarra] = true;

	                       } else {

	                    	   // A slot without an image keeps whatever bitmap was left there
	                    	   // before. This flag, not the slot's bitmap, decides whether onDraw
	                    	   // draws one.
	                    	   Dades.PlafonsHiHaPictureMessageBar[Dades.NumeroMissatgesBarra] = false;
	                       }

	                       // onDraw frames the slots with ColorMarcMessageBar; the same colour was
	                       // also stored in ColorMarcBarraMissatges above.
	                       Dades.ColorMarcMessageBar[Dades.NumeroMissatgesBarra] =
	                    		   Dades.ColorMarc[rataCasellaX][rataCasellaY];
	                   }
	               }
	           }
	       }
	   }
	}

	/**
	 * Plays a sound file by path on the shared player. reset stops any sound still playing and
	 * clears the old source, and prepare loads the file synchronously before start. A missing or
	 * unreadable file only prints a stack trace and plays nothing.
	 */
	public void playSound(String fileSound) {

        try {

			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(fileSound);

			mMediaPlayer.prepare();
	    	mMediaPlayer.start();

        } catch (IllegalArgumentException e) {

			e.printStackTrace();

		} catch (IllegalStateException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}
    }

	/** Llegir el text sintetitzat que li vingui */
	public void LlegirCasella(String text) {

	   // Empty text is ignored. A text ending in .wav or .mp3 is taken as a sound file in the
	   // current board folder and played, replacing any sound still playing. Any other text is
	   // queued to the speech engine with QUEUE_ADD, so several calls in a row are spoken one
	   // after another instead of cutting each other off.
	   if (!text.equals("")) {

           if (text.endsWith(".wav") || text.endsWith(".mp3")) {

        	   System.out.println(Dades.DirectoriActual + System.getProperty("file.separator")+ text);

        	   playSound(Dades.DirectoriActual + System.getProperty("file.separator")+ text);

           } else {

        	   ttobj.speak(text, TextToSpeech.QUEUE_ADD, null);
           }
	   }
	}

	/**
	 * Speaks the message bar: the whole edited text at once in writing mode, or each slot in order
	 * in pictogram mode. Nothing happens when the bar is hidden or empty.
	 */
	public void LlegirBarraMissatges() {

	   if (Dades.MenuPlaShowMessageBar) {

	       if (Dades.MenuPlaWriteOnlyLettersOrWords) {

	    	   if (!Dades.EditEscriureText.equals("")) LlegirCasella(Dades.EditEscriureText);

	       } else if (Dades.MenuPlaShowMessageBarPictograms) {

	           if (Dades.NumeroMissatgesBarra > 0) {

	               for (int x = 1; x <= Dades.NumeroMissatgesBarra; x++) {

	            	   String s =  Dades.TextosALlegirBarraMissatge[x];
	                   // Sound-file slots are spoken by name instead of played, with the last four
	                   // characters cut off. Example: bell.wav is spoken as bell.
	                   if (s.endsWith(".wav") || s.endsWith(".mp3")){
	                	   s = s.substring(0,s.length()-4);
	                   }

	                   LlegirCasella(s);
	               }
	           }
	       }
	   }
	}

	/**
	 * Moves the scan highlight one step; timer ticks call it in mode 2 and switch presses in mode
	 * 3. Without row scanning it takes the next esev entry. With row scanning it moves either to
	 * the next row that has something to choose, or to the next target column, going back to rows
	 * after the last column.
	 */
	public void CanviLlocEscaneig() {

	   if (Dades.MenuSenseEscaneigVertical) {

	       // esevCount is incremented before use, so list entries start at index 1. After the last
	       // entry it is set back to 0 below, and the next call takes entry 1 again. An empty list
	       // keeps it at 0, whose entry {0, 0} is no target.
	       esevCount += 1;
	       if (esevCount > esevCountMax) esevCount = 0;
	       filaEscaneig = esev[esevCount][0];
	       columnaEscaneig = esev[esevCount][1];

	       // A top-bar entry with a column is a toolbar button. Column 0 is the whole message bar
	       // and falls to the cell branch, where row 0 or NumeroCasellesY + 1 matches no cell.
	       if (filaEscaneig == 0 && columnaEscaneig >= 1) {

	           rataCasellaBarraBotonsX = columnaEscaneig;
	           escaneijoBarraDeBotons = true;

	       } else if ((filaEscaneig == (Dades.NumeroCasellesY + 1)) && columnaEscaneig >= 1){

	           rataCasellaBarraBotonsX = columnaEscaneig;
	           escaneijoBarraDeBotons = true;

	       } else {

	           escaneijoBarraDeBotons = false;
	           rataCasellaBarraBotonsX = -1;

	           rataCasellaY = filaEscaneig;
	           rataCasellaX = columnaEscaneig;
	       }

	       if (esevCount == esevCountMax) esevCount = 0;

	   } else {

	       if (esticEnEscaneigVertical) {

	           // Row scanning stops on the next row that has a target, skipping rows whose cells
	           // are all empty or marked <SALTAR ESCANEIG>. Example: with rows 1 to 4 and row 2
	           // empty, a step from row 1 lands on row 3.
	           filaEscaneig += 1;
	           Boolean PucSortirDelBucle = false;
	           Boolean HeTornatADalt = false;

	           while (!PucSortirDelBucle) {

	               // Past the last row the scan wraps to the top bar, or to row 1 when there is
	               // none.
	               if (filaEscaneig > Dades.NumFilesEscaneigVertical) {

	            	   if (HiHaBarra0) filaEscaneig = 0;
	            	   else filaEscaneig = 1;

	            	   // With no bar and no row to stop at, the second wrap ends the search on row 1.
	            	   PucSortirDelBucle = HeTornatADalt;
	            	   HeTornatADalt = true;
	               }

	               // The top bar row and the bottom bar row stop the search at once, with no cells
	               // to test.
	               if (filaEscaneig <= 0 || (HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical)) {

	                   PucSortirDelBucle = true;

	               } else {

	                   for (int i = 1; i <= Dades.NumeroCasellesX; i++) {

	                	   if (!Dades.SpecialFunction[i][filaEscaneig].equals("<SALTAR ESCANEIG>")) {

	                		   if (Dades.PlafonsHiHaPicture[i][filaEscaneig] ||
				                   !Dades.Captions[i][filaEscaneig].equals("") ||
				                   !Dades.TextosALlegir[i][filaEscaneig].equals("")) {

				                   PucSortirDelBucle = true;
				                   break;
				               }
	        	   		   }
	                   }

	                   // No target in this row, so the next pass tries the following row.
	                   if (!PucSortirDelBucle) filaEscaneig = filaEscaneig + 1;
	               }
	           }

	       } else {

	           // Column stepping: the column is raised first and then checked.
	           columnaEscaneig += 1;

	           if (escaneijoBarraDeBotons) {

	               // Toolbar columns are the buttons 1 to 7; after the seventh the scan goes back
	               // to rows.
	               rataCasellaBarraBotonsX = columnaEscaneig;

	               if (columnaEscaneig > 7) {

	                   columnaEscaneig = 0;
	                   esticEnEscaneigVertical = true;

	                   // With MenuAlClicarNoIniciaPosicioMouse, row scanning resumes from the
	                   // current row, so this same call moves on to the next row instead of the
	                   // top.
	                   if (Dades.MenuAlClicarNoIniciaPosicioMouse) {

	                       CanviLlocEscaneig();
	                       return;

	                   } else {

	                       // Otherwise the scan goes back to the top. Mode 2 sits one row above
	                       // it, so the next tick lands on the top row; mode 3 shows the top row
	                       // at once.
	                       if (Dades.tipusDEscaneig == 2) {

	                           filaEscaneig = 0;
	                           if (HiHaBarra0) filaEscaneig = -1;

	                       } else {

	                           filaEscaneig = 1;
	                           if (HiHaBarra0) filaEscaneig = 0;
	                       }
	                   }
	               }

	           } else {

	               // In a cell row the search jumps from the raised column to the next cell that
	               // has a target. Example: in a 5-column row with columns 2 and 3 empty, a step
	               // from column 1 lands on column 4. On a bar row the search is skipped, and the
	               // column just counts up.
	               if (filaEscaneig > 0 && !(HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical)) {

	                   Boolean PucSortirDelBucle = false;

	            	   for (int i = columnaEscaneig; i <= Dades.NumeroCasellesX; i++) {

	                       if (!Dades.SpecialFunction[i][filaEscaneig].equals("<SALTAR ESCANEIG>")) {

	                    	   if (Dades.PlafonsHiHaPicture[i][filaEscaneig] ||
					                   !Dades.Captions[i][filaEscaneig].equals("") ||
					                   !Dades.TextosALlegir[i][filaEscaneig].equals("")) {

		                           PucSortirDelBucle = true;
		                           columnaEscaneig = i;
		                           break;
		                       }
	                       }
	                   }

	                   // No target is left in the row, so the column is put past the end, and the
	                   // check below ends column stepping.
	                   if (!PucSortirDelBucle) columnaEscaneig = Dades.NumeroCasellesX + 1;
	               }

	               rataCasellaX = columnaEscaneig;
	               rataCasellaY = filaEscaneig;

	               if (columnaEscaneig > Dades.NumeroCasellesX) {

	                   columnaEscaneig = 0;
	                   esticEnEscaneigVertical = true;

	                   if (Dades.MenuAlClicarNoIniciaPosicioMouse) {

	                       CanviLlocEscaneig();
	                       return;

	                   } else {

	                       if (Dades.tipusDEscaneig  == 2) {

	                           filaEscaneig = 0;
	                           if (HiHaBarra0) filaEscaneig = -1;

	                       } else {

	                           filaEscaneig = 1;
	                           if (HiHaBarra0) filaEscaneig = 0;
	                       }
	                   }
	               }
	           }
	       }
	   }

	   // postInvalidate queues the redraw from any thread, which covers calls from the timer as
	   // well as from touches.
	   postInvalidate();
	}

	double getStringWidth(String aString) {

	  return paint.measureText(aString);
	}

	/**
	 * Removes characters from the end until the width measured at the paint's current text size
	 * fits, but keeps at least one character, so a very narrow cell still shows the first letter.
	 */
	String reajustStringWidth(String aString,int maxSize) {

	  while (paint.measureText(aString) > maxSize &&
	         aString.length() > 1) {

	      aString = aString.substring(0,aString.length() - 1);
	  }
	  return aString;
	}

	/**
	 * Draws a caption at baseline y. The text is cut to width when Dades.tallarDrawText is on, and
	 * centred when MenuPlaCenterCaptions is on and at least 2 pixels are free. Example: a width of
	 * 100 and text 60 pixels wide move x right by 20.
	 */
	public void printText(String text, int x, int y, Canvas canvas, int width) {

	   String res = text;
	   if (Dades.tallarDrawText) res = reajustStringWidth(text, width);

	   if (Dades.MenuPlaCenterCaptions) {

		   int wt = (int) paint.measureText(res);
		   if (wt + 2 < width) x += (width-wt)/2;
	   }

	   canvas.drawText(res, x, y, paint);
	}

	/**
	 * Menu captions are cut the same way as in printText but are not centred.
	 */
	public void printCaptionMenu(String text, int x, int y, Canvas canvas, int width) {

	   String res = text;
	   if (Dades.tallarDrawText) res = reajustStringWidth(text, width);
	   canvas.drawText(res, x, y, paint);
	}

	/**
	 * m is cut just after the last space found past index 0, and the part of the text after that
	 * cut is returned. When the cut leaves the text unchanged, as when there is no such space, the
	 * whole text is returned. Example: one two three gives three.
	 */
	String buscarUltimaParaula(String m){

	   int i;
	   String comodi = m;

	   for (i = m.length(); i > 1; i--) {

	       if (m.substring(i - 1, i).equals(" ")) {

	    	   m = m.substring(0, i);
	           break;
	       }
	   }

	   comodi = comodi.substring((comodi.equals(m)) ? 0 : m.length());
	   return comodi;
	}

	/**
	 * Works like reajustStringWidth, but when the text had to be cut it then backs up to the last
	 * space past index 0, keeping the space, so a line ends between words. Example: if only 'one
	 * two th' fits, 'one two ' is returned. Without such a space the character cut stands.
	 */
	String reajustStringWidthToSpace(String aString,int maxSize) {

	  String comodi = aString;
	  int i;

	  while (paint.measureText(aString) > maxSize &&
	         aString.length() > 1) {

	      aString =  aString.substring(0,aString.length() - 1);
	  }

	  if (comodi.length() > aString.length()) {

	      for (i = aString.length(); i > 1; i--) {

	          if (aString.substring(i - 1, i).equals(" ")) {

	              aString = aString.substring(0, i);

	              return aString;
	          }
	      }

	      return aString;

	  } else {

	      return aString;
	  }
	}

	/**
	 * Draws the edited text as wrapped lines at x 4. The first baseline is yBase plus the font
	 * size, and line i sits at yBase plus (font + 2) times i, as long as that stays inside alcada.
	 * Example: font 20, alcada 100 and a 1-pixel gap allow four lines, since 1 + 22 times 5 = 111
	 * is too much. Each pass removes at least one character, because the cut keeps at least one,
	 * so the loop ends.
	 */
	public void printBarraMissatges(int yBase, Canvas canvas, int alcada) {

	   paint.setColor(Color.BLACK);
	   paint.setTextSize(Dades.AlturaFontEditorText);

	   String res = Dades.EditEscriureText;

	   String s1 = reajustStringWidthToSpace(res,canvas.getWidth() - 8);
	   canvas.drawText(s1, 4, yBase + Dades.AlturaFontEditorText, paint);
	   int i = 2;

	   while (res.length() > s1.length() &&
	          alcada > SeparacioCaselles + (Dades.AlturaFontEditorText + 2) * i) {

	       res = res.substring(s1.length(), res.length());
	       s1 = reajustStringWidthToSpace(res, canvas.getWidth() - 8);
	       canvas.drawText(s1, 4, yBase + (Dades.AlturaFontEditorText + 2) * i, paint);
	       i += 1;
	   }
	}

	/**
	 * Scales the about bitmap into a fixed 309 by 408 box centred on the canvas and writes the
	 * version text over it. A failing bitmap draw is ignored, so the text is still drawn.
	 */
	public void AboutBox(Canvas canvas) {

	   try {

		  rSrc.left = 0;
		  rSrc.top = 0;
		  rSrc.right = BmpAbout.getWidth();
		  rSrc.bottom = BmpAbout.getHeight();

		  rDst.left = (canvas.getWidth() - BmpAboutWidth) / 2;
		  rDst.top = (canvas.getHeight() - BmpAboutHeight) / 2;
		  rDst.bottom = rDst.top + BmpAboutHeight;
		  rDst.right = rDst.left + BmpAboutWidth;

		  canvas.drawBitmap(BmpAbout, rSrc, rDst, paint);

	   } catch (Exception e) {

	   }

	   paint.setTextSize(12);
	   paint.setColor(Color.BLACK);
	   canvas.drawText(stringVersio, canvas.getWidth() / 2 - 45, canvas.getHeight() / 2 - 96, paint);
	}

	/**
	 * Draws the screen for Dades.EstatPaint and, along the way, sets the cell and screen sizes
	 * that detectarCasella tests touches against, so touches are resolved against the last drawn
	 * screen. It also carries out a pending first-cell reading once the new board is on screen.
	 */
	@Override
	public void onDraw(Canvas canvas) {

       if (pucPintar) {

           pucPintar = false;

           int r;
           int b;

           try {

        	   // AlturaPantalla is the usable height: the canvas height minus the system bar
        	   // allowance set in the parameter menu.
        	   Dades.AmpladaPantalla = canvas.getWidth();

        	   Dades.AlturaPantalla = canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid;

               // The three menu screens share one layout: a grid of equal slots filling the usable
               // height on a grey background. Each non-empty caption gets a frame, drawn red under
               // the finger while no message or about box is up.
               if (Dades.EstatPaint == -3) {

                   int ncmx = Dades.numeroCasellesMenuObrirmx;
                   int ncmy = Dades.numeroCasellesMenuObrirmy;
                   int col;

                   GrandariaCasellesX = canvas.getWidth() / ncmx;
                   GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid) / ncmy;

                   Separacio = SeparacioInterna + SeparacioCaselles;
                   canvas.drawColor(0xFFCCCCCC);

                   Dades.escriureCaptionDirPlas();

                   for (int x = 1; x <= ncmx; x++) {

                       for (int y = 1; y <= ncmy; y++) {

                           if (!Dades.captionParametres[x][y].equals("")) {

                               int l1 = SeparacioCaselles + GrandariaCasellesX * (x - 1),
                            	   t1 = SeparacioCaselles + GrandariaCasellesY * (y - 1);

                               r = GrandariaCasellesX - 2 * SeparacioCaselles;
                               b = GrandariaCasellesY - 2 * SeparacioCaselles;

                               if (rataCasellaX == x && rataCasellaY == y &&
			                       Dades.stringInformacio.equals("") && !HiHaAboutBox) {

				                   col = 0xFFFF0000;

							   } else {

							       col = 0xFF000000;
							   }

				               Pintar.MarcMenu(canvas, paint, l1, t1, r, b, 2, col, 0xFFCCCCCC);

			                   paint.setColor(Color.DKGRAY);
			                   // The parameter chosen for the minus and plus cells is written in
			                   // red.
			                   if (x == Dades.captionParametresX && y == Dades.captionParametresY)
			                	   paint.setColor(Color.RED);
			                   paint.setTextSize(Dades.CaptionFontHeight);

				               // The highlighted caption is drawn 2 pixels lower and further
				               // right, so the chosen slot looks pressed.
				               if (col == 0xFFFF0000) {

				            	   printCaptionMenu(Dades.captionParametres[x][y],
				            			   l1 + 4+2, t1 + 4+4+2 + (Dades.CaptionFontHeight / 2), canvas, r-8);

					           } else {

					               printCaptionMenu(Dades.captionParametres[x][y],
					            		   l1 + 4, t1 + 4+4 + (Dades.CaptionFontHeight / 2), canvas, r-8);
					           }
                           }
                       }
                   }

               } else if (Dades.EstatPaint == -2) {

            	   int ncmx = Dades.numeroCasellesMenuObrirmx;
            	   int ncmy = Dades.numeroCasellesMenuObrirmy;
            	   int col;

				   GrandariaCasellesX = canvas.getWidth() / ncmx;
				   GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid) / ncmy;

				   Separacio = SeparacioInterna + SeparacioCaselles;
				   canvas.drawColor(0xFFCCCCCC);

				   Dades.escriureCaptionDirPlas();

				   for (int x = 1; x <= ncmx; x++) {

					   for (int y = 1; y <= ncmy; y++) {

						   if (!Dades.captionDirPlas[x][y].equals("")) {

						       int l1 = SeparacioCaselles + GrandariaCasellesX * (x - 1),
							       t1 = SeparacioCaselles + GrandariaCasellesY * (y - 1);

						       r = GrandariaCasellesX - 2 * SeparacioCaselles;
						       b = GrandariaCasellesY - 2 * SeparacioCaselles;

						       if (rataCasellaX == x && rataCasellaY == y &&
						           Dades.stringInformacio.equals("") && !HiHaAboutBox) {

						           col = 0xFFFF0000;

						       } else {

						           col = 0xFF000000;
						       }

						       Pintar.MarcMenu(canvas, paint, l1, t1, r, b, 2, col, 0xFFCCCCCC);

						       paint.setColor(Color.DKGRAY);
						       paint.setTextSize(Dades.CaptionFontHeight);

						       if (col == 0xFFFF0000) {

						           printCaptionMenu(Dades.captionDirPlas[x][y],
						        		            l1 + 4 + 2, t1 + 4 + 4 + 2 + (Dades.CaptionFontHeight / 2), canvas, r - 8);

						       } else {

							       printCaptionMenu(Dades.captionDirPlas[x][y],
							                        l1 + 4, t1 + 4 + 4 + (Dades.CaptionFontHeight / 2), canvas, r - 8);
							   }
						   }
					   }
				   }

               } else if (Dades.EstatPaint == -1) {

				   int ncmx = Dades.numeroCasellesMenuObrirmx;
				   int ncmy = Dades.numeroCasellesMenuObrirmy;
				   int col;

				   GrandariaCasellesX = canvas.getWidth() / ncmx;
				   GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid) / ncmy;

				   Separacio = SeparacioInterna + SeparacioCaselles;
				   canvas.drawColor(0xFFCCCCCC);

				   Dades.escriureMenuCaptions();

				   for (int x = 1; x <= ncmx; x++) {

					   for (int y = 1; y <= ncmy; y++) {

						   if (!Dades.CaptionMenus[x][y].equals("")) {

						       int l1 = SeparacioCaselles + GrandariaCasellesX * (x - 1),
						    	   t1 = SeparacioCaselles + GrandariaCasellesY * (y - 1);

						       r = GrandariaCasellesX - 2 * SeparacioCaselles;
						       b = GrandariaCasellesY - 2 * SeparacioCaselles;

						       // In the dropdown menu the cell under the finger is not framed red
						       // while the press that opened the menu is still held.
						       if (rataCasellaX == x && rataCasellaY == y &&
						           Dades.stringInformacio.equals("") && !HiHaAboutBox && !HeClicatMenu) {

						           col = 0xFFFF0000;

						       } else {

						           col = 0xFF000000;
						       }

						       Pintar.MarcMenu(canvas, paint, l1, t1, r, b, 2, col, 0xFFCCCCCC);

						       paint.setColor(Color.DKGRAY);
						       paint.setTextSize(Dades.CaptionFontHeight);

						       if (col == 0xFFFF0000) {

						           printCaptionMenu(Dades.CaptionMenus[x][y],
						        		            l1 + 4 + 2,
						        		            t1 + 4 + 4 + 2 + (Dades.CaptionFontHeight / 2),
						        		            canvas,
						        		            r - 8);

						       } else {

						           printCaptionMenu(Dades.CaptionMenus[x][y],
                                                    l1 + 4,
											   	    t1 + 4 + 4 + (Dades.CaptionFontHeight / 2),
									   				canvas,
									   				r - 8);
						       }
						   }
					   }
				   }

               } else if (Dades.EstatPaint == 0) {

				   // Start screen: a 2 by 2 grid of pictures from Dades.bmp, with the about box
				   // drawn on top.
				   GrandariaCasellesX = canvas.getWidth() / 2;
				   GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid) / 2;

				   Separacio = SeparacioInterna + SeparacioCaselles;

				   canvas.drawColor(Color.WHITE);

				   for (int x = 1; x <= 2; x++) {

				       for (int y = 1; y <= 2; y++) {

				           int l = SeparacioCaselles + GrandariaCasellesX * (x - 1),
				        	   t = SeparacioCaselles + GrandariaCasellesY * (y - 1);

				           r = GrandariaCasellesX - 2 * SeparacioCaselles;
				           b = GrandariaCasellesY - 2 * SeparacioCaselles;

				           Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.BLACK, Color.WHITE);

				           rSrc.left = 0;
				           rSrc.top = 0;
				           rSrc.right = Dades.bmp[x][y].getWidth();
				           rSrc.bottom = Dades.bmp[x][y].getHeight();

				           rDst.left = l + 4;
				           rDst.top = t + 2;
				           rDst.right = l + r - 8;
				           rDst.bottom = t + b - 4;

				           // Fits the picture without distortion. If the box is narrower in
				           // proportion than the image, the width is kept and the height shrunk
				           // and centred vertically; otherwise the height is kept and the width
				           // shrunk and centred. Example: a 200 by 100 box and a 100 by 100 image
				           // give a picture 100 wide starting 50 pixels in. The size test keeps
				           // the divisions away from zero.
				           if (rSrc.width() > 0 && rSrc.height() > 0 && rDst.height() > 0) {

				               if (((float)rDst.width() / (float)rDst.height()) < ((float)rSrc.width() / (float)rSrc.height())) {

				                   comodi = (float)(rDst.width() * rSrc.height()) / (float)rSrc.width();
				                   rDst.top = (int)(rDst.top + (rDst.height() - comodi) / 2);
				                   rDst.bottom = (int)(rDst.top + comodi);

				               } else {

				                   comodi = (float)(rDst.height() * rSrc.width()) / (float)rSrc.height();
				                   rDst.left = (int)(rDst.left + (rDst.width() - comodi) / 2);
				                   rDst.right = (int)(rDst.left + comodi);
				               }
				           }

				           try {

							  canvas.drawBitmap(Dades.bmp[x][y], rSrc, rDst, paint);

				           } catch (Exception e) {

				           }
				       }
				   }

				   // La pantalla inicial mostra sempre la finestra "Quant a"
				   try {

					   AboutBox(canvas);

				   } catch (Exception e) {

				   }

               } else if (Dades.EstatPaint > 1) {

            	   /*
				    * Dibuixem el plafó
				    */
                   canvas.drawColor(Color.WHITE);
                   // Board: the columns share the canvas width equally; the row height is set
                   // below once the bars are placed.
                   GrandariaCasellesX = canvas.getWidth() / Dades.NumeroCasellesX;

                   int bbh = 0;

                   // Swapped layout: the toolbar is drawn along the bottom of the usable height,
                   // and the message bar is the first row.
                   if (Dades.MenuIntercanviarBarraMissatgesILaDeBotons) {

	                   if (Dades.MenuPlaShowButtonBar) {

	                	   /* 60 píxels per botó, amb 50 píxels d'icona */
	                	   bbh = Dades.ButtonBarHeight;

	                	   paint.setColor(Color.LTGRAY);
			    	       canvas.drawRect(0, Dades.AlturaPantalla - bbh, canvas.getWidth(), Dades.AlturaPantalla, paint);

		                   paint.setColor(Color.BLACK);
		                   canvas.drawLine(0, Dades.AlturaPantalla - bbh, canvas.getWidth(), Dades.AlturaPantalla - bbh, paint);

		                   paint.setColor(Color.WHITE);
		                   canvas.drawLine(0, Dades.AlturaPantalla - bbh + 1, canvas.getWidth(), Dades.AlturaPantalla - bbh + 1, paint);

		                   paint.setColor(Color.GRAY);
		                   canvas.drawLine(0, Dades.AlturaPantalla - bbh, canvas.getWidth(), Dades.AlturaPantalla - bbh, paint);

				    	   try {

				    		  rSrc.left = 0;
		                      rSrc.top = 0;

		                      rSrc.right = Dades.BmpButtonBar.getWidth();
		                      rSrc.bottom = Dades.BmpButtonBar.getHeight();

		                      // The toolbar picture is stretched into a fixed 420 by 60 box, 2
		                      // pixels in from the left and 4 pixels below the bar's top edge.
		                      rDst.left = 2;
		                      rDst.top = Dades.AlturaPantalla - bbh + 4;
		                      rDst.bottom = rDst.top + BmpButtonBarHeight;
		                      rDst.right = rDst.left + BmpButtonBarWidth;

		                      canvas.drawBitmap(Dades.BmpButtonBar, rSrc, rDst, paint);

		                   } catch (Exception e) {

		                   }
				       }

				       // The chosen button is framed red in direct mode and while columns are
				       // scanned. While rows are scanned, all seven buttons are framed when the
				       // bottom bar row is the current one.
				       if (Dades.tipusDEscaneig== 1 ||
				           (Dades.tipusDEscaneig > 1 && !esticEnEscaneigVertical)) {

				           if (rataCasellaBarraBotonsX > 0) {

				        	   paint.setColor(Color.RED);
				        	   Pintar.MarcBarraBotons(canvas,
				        			                  paint,
				        			                  ((rataCasellaBarraBotonsX - 1) * 60) + 7,
				        			                  (Dades.AlturaPantalla - bbh) + 9,
				            						  50,
				            						  50);
				           }

				       } else if (Dades.tipusDEscaneig > 1 && esticEnEscaneigVertical) {

			               if (HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical) {

					            paint.setColor(Color.RED);
					            for (int x = 1; x <= 7; x++) {

					            	Pintar.MarcBarraBotons(canvas,
					            			               paint,
					            			               ((x - 1) * 60) + 7,
					            			               (Dades.AlturaPantalla - bbh) + 9,
					            		               		50,
					            		               		50);
					            }
			               }
				       }

				       if (Dades.MenuPlaShowMessageBar) {

				    	   // With the message bar shown, the usable height minus the toolbar is
				    	   // split into one more row than there are cell rows. Example: a
				    	   // 1000-pixel canvas, a 40-pixel system bar, a 60-pixel toolbar and 5
				    	   // rows give rows 150 pixels high.
				    	   GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - bbh) / (Dades.NumeroCasellesY + 1);

				           // The line under the top message bar turns red while its row is the
				           // scan position.
				           if (Dades.tipusDEscaneig > 1 &&  esticEnEscaneigVertical && HiHaBarra0 && filaEscaneig == 0 ||
				               Dades.tipusDEscaneig > 1 && Dades.MenuSenseEscaneigVertical && HiHaBarra0 && filaEscaneig == 0) {

				        	   paint.setColor(Color.RED);

				           } else {

				        	   paint.setColor(Color.LTGRAY);
				           }

				           canvas.drawLine(0, GrandariaCasellesY, canvas.getWidth(), GrandariaCasellesY, paint);

				       } else {

					       GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - bbh) / Dades.NumeroCasellesY;
				       }

				       /*
				        * La barra de missatges és a dalt: les caselles comencen
				        * a sota seu i no a sota de la barra de botons
				        */
				       bbh = 0;

				       // Cells are offset by the height of the top message bar instead, since the
				       // toolbar lies below them.
				       if (Dades.MenuPlaShowMessageBar) {

				    	   bbh = GrandariaCasellesY;

				    	   if (Dades.MenuPlaWriteOnlyLettersOrWords) {

						       int t = SeparacioCaselles;
						       printBarraMissatges(t, canvas, GrandariaCasellesY);

					       } else if (Dades.MenuPlaShowMessageBarPictograms) {

						       if (Dades.NumeroMissatgesBarra > 0) {

						           // The slot width depends on the maximum number of messages, not
						           // on the current count, so slots keep their place as messages
						           // are added.
						           int GrandariaCasellesXBarraMissatges = canvas.getWidth() / Dades.NumeroMaximMissatgesBarra;
						           int t = SeparacioCaselles;

						           for (int x = 1; x <= Dades.NumeroMissatgesBarra; x++) {

						               int l = SeparacioCaselles + (x - 1) * GrandariaCasellesXBarraMissatges;
						               r = GrandariaCasellesXBarraMissatges - 2 * SeparacioCaselles;
						               b = GrandariaCasellesY - 2 * SeparacioCaselles;

						               // The slots are framed red while the top bar row is current
						               // during row scanning.
						               if (Dades.tipusDEscaneig > 1 &&  esticEnEscaneigVertical && HiHaBarra0 && filaEscaneig == 0) {

								            Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.RED, Color.WHITE);

							           } else {

								           if (!Dades.MenuNoMostrarMarcs) {

								               Pintar.Marc(canvas,
								            		       paint,
								            		       l,
								            		       t,
								            		       r,
								            		       b,
								            		       Dades.GruixudariaMarc,
								            		       Dades.ColorMarcMessageBar[x],
								            		       Color.WHITE);
								           }
								       }

								       paint.setColor(Color.BLUE);
								       int cfh = Dades.FontCaptionsSizeBarraMissatges[x];
								       paint.setTextSize(cfh);

								       if (Dades.MenuCaptionsASota) {

								           if (!Dades.CaptionsBarraMissatge[x].equals(""))
								        	   printText(Dades.CaptionsBarraMissatge[x], l + 4, t + b - 4, canvas, r - 8);

								       } else {

									       if (!Dades.CaptionsBarraMissatge[x].equals(""))
									    	   printText(Dades.CaptionsBarraMissatge[x], l + 4, t + cfh, canvas, r - 8);
									   }

									   try {

										  rSrc.left = 0;
										  rSrc.top = 0;
										  rSrc.right = Dades.bmpMessageBar[x].getWidth();
										  rSrc.bottom = Dades.bmpMessageBar[x].getHeight();

										  rDst.left = l + 4;
										  rDst.right = l + r - 8;

					                      if (Dades.MenuCaptionsASota) {

					                    	  rDst.top = t + 2;
					                    	  rDst.bottom = t + b - 4;
					                          if (!Dades.CaptionsBarraMissatge[x].equals("")) rDst.bottom = rDst.bottom - cfh;

					                      } else {

					                       	  rDst.top = t + 2;
					                    	  if (!Dades.CaptionsBarraMissatge[x].equals("")) rDst.top = rDst.top + cfh;
					                    	  rDst.bottom = t + b - 4;
					                      }

					                      if (rSrc.width() > 0 && rSrc.height() > 0 && rDst.height() > 0) {

					                          if (((float)rDst.width() / (float)rDst.height()) < ((float)rSrc.width() / (float)rSrc.height())) {

					                              comodi = ((float)(rDst.width() * rSrc.height()) / (float)rSrc.width());
					                              rDst.top = (int)(rDst.top + (rDst.height() - comodi) / 2);
					                              rDst.bottom = (int)(rDst.top + comodi);

					                          } else {

					                              comodi = (float)(rDst.height() * rSrc.width()) / (float)rSrc.height();
					                              rDst.left = (int)(rDst.left + (rDst.width() - comodi) / 2);
					                              rDst.right = (int)(rDst.left + comodi);
					                          }
					                      }

					                      if (Dades.PlafonsHiHaPictureMessageBar[x]) {

					                    	  canvas.drawBitmap(Dades.bmpMessageBar[x],
					                    			  			rSrc,
					                    			  			rDst,
					                    			  			paint);
					                      }

									   } catch (Exception e) {

									   }
							       }
						       }
					       }
				       }

                   } else {

	                   // Normal layout: the toolbar sits at the top and its height is the cell
	                   // offset, and the message bar is the last row.
	                   if (Dades.MenuPlaShowButtonBar) {

	                	   /* 60 píxels per botó, amb 50 píxels d'icona */
				    	   bbh = Dades.ButtonBarHeight;

				    	   paint.setColor(Color.LTGRAY);
				    	   canvas.drawRect(0, 0, canvas.getWidth(), bbh, paint);

				           paint.setColor(Color.BLACK);
				           canvas.drawLine(0, 0, canvas.getWidth(), 0, paint);

				           paint.setColor(Color.WHITE);
				           canvas.drawLine(0, 1, canvas.getWidth(), 1, paint);

				           paint.setColor(Color.GRAY);
				           canvas.drawLine(0, bbh, canvas.getWidth(), bbh, paint);

				    	   try {

		                      rSrc.left = 0;
		                      rSrc.top = 0;
		                      rSrc.right = Dades.BmpButtonBar.getWidth();
		                      rSrc.bottom = Dades.BmpButtonBar.getHeight();

		                      rDst.left = 2;
		                      rDst.top = 4;
		                      rDst.bottom = rDst.top + BmpButtonBarHeight;
		                      rDst.right = rDst.left + BmpButtonBarWidth;

		                      canvas.drawBitmap(Dades.BmpButtonBar, rSrc, rDst, paint);

		                   } catch (Exception e) {

		                   }
				        }

				        // Same highlight rules as for the bottom toolbar, here checked against top
				        // row 0.
				        if (Dades.tipusDEscaneig == 1 ||
					        (Dades.tipusDEscaneig > 1 && !esticEnEscaneigVertical)) {

					        if (rataCasellaBarraBotonsX > 0) {

				                paint.setColor(Color.RED);

					            Pintar.MarcBarraBotons(canvas,
						                               paint,
						                               ((rataCasellaBarraBotonsX-1)*60) + 7,
				                                       9,
	        						                   50,
	        						                   50);
				            }

				        } else if (Dades.tipusDEscaneig > 1 && esticEnEscaneigVertical) {

				            if (HiHaBarra0 && filaEscaneig == 0) {

					            paint.setColor(Color.RED);
					            for (int x = 1; x <= 7; x++) {

					            	Pintar.MarcBarraBotons(canvas,
					            			               paint,
					            			               (x - 1) * 60 + 7,
					            			               9,
					            			               50,
					            			               50);
					            }
				            }
				        }

				        if (Dades.MenuPlaShowMessageBar) {

				        	// La barra de missatges ocupa una fila de caselles a baix
				            GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - bbh) / (Dades.NumeroCasellesY + 1);

				            // The line above the bottom message bar is red while its row is the
				            // scan position.
				            if (Dades.tipusDEscaneig > 1 && esticEnEscaneigVertical && HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical ||
				                Dades.tipusDEscaneig > 1 && Dades.MenuSenseEscaneigVertical && HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical) {

					            paint.setColor(Color.RED);

				            } else {

				                paint.setColor(Color.LTGRAY);
				            }

				            canvas.drawLine(0, canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - GrandariaCasellesY,
				            		        canvas.getWidth(), canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - GrandariaCasellesY,
				            		        paint);

				        } else {

					        GrandariaCasellesY = (canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid - bbh) / Dades.NumeroCasellesY;
				        }
                   }

                   Separacio = SeparacioInterna + SeparacioCaselles;

                   int l,
                   	   t;

                   // All cells share one size, computed once for the whole grid.
                   r = GrandariaCasellesX - 2 * SeparacioCaselles;
                   b = GrandariaCasellesY - 2 * SeparacioCaselles;

                   for (int y = 1; y <= Dades.NumeroCasellesY; y++) {

                       // t includes bbh, the height of whichever bar sits above the cells.
                       t = SeparacioCaselles + GrandariaCasellesY * (y - 1) + bbh;

                       for (int x = 1; x <= Dades.NumeroCasellesX; x++) {

                           l = SeparacioCaselles + GrandariaCasellesX * (x - 1);

                           // Direct mode frames the cell under the finger red; the other cells use
                           // their own frame colour unless frames are hidden.
                           if (Dades.tipusDEscaneig == 1) {

                               if (rataCasellaX == x && rataCasellaY == y &&
                                   Dades.stringInformacio.equals("") && !HiHaAboutBox) {

		                           Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.RED, Color.WHITE);

		                       } else {

		                           if (!Dades.MenuNoMostrarMarcs) {

		                               Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Dades.ColorMarc[x][y], Color.WHITE);
		                           }
		                       }

                           } else if (Dades.tipusDEscaneig > 1) {

                               // Scanning modes frame the whole current row red during row
                               // scanning, and only the target cell during column scanning.
                               if (esticEnEscaneigVertical && filaEscaneig == y) {

		                           Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.RED, Color.WHITE);

		                       } else {

		                           if (rataCasellaX == x && rataCasellaY == y &&
		                        		   Dades.stringInformacio.equals("") && !HiHaAboutBox) {

				                       Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.RED, Color.WHITE);

				                   } else {

				                       if (!Dades.MenuNoMostrarMarcs) {

				                           Pintar.Marc(canvas, paint, l,t , r, b, Dades.GruixudariaMarc, Dades.ColorMarc[x][y], Color.WHITE);
				                       }
				                   }
		                       }
                           }

                           paint.setColor(Color.BLUE);
                           int cfh = Dades.FontCaptionsSize[x][y];
                           paint.setTextSize(cfh);

                           // Captions go at the bottom of the cell with MenuCaptionsASota;
                           // otherwise they go at the top, with the font size as the baseline
                           // offset.
                           if (Dades.MenuCaptionsASota) {

                               if (!Dades.Captions[x][y].equals(""))
                            	   printText(Dades.Captions[x][y], l + 4, t + b - 4, canvas, r - 8);

                           } else {

                               if (!Dades.Captions[x][y].equals(""))
                            	   printText(Dades.Captions[x][y], l + 4, t + cfh, canvas, r - 8);
                           }

                           try {

                               if (Dades.PlafonsHiHaPicture[x][y]) {

                    		      rSrc.left = 0;
                    		      rSrc.top = 0;
                    		      rSrc.right = Dades.bmp[x][y].getWidth();
                    		      rSrc.bottom = Dades.bmp[x][y].getHeight();

                    		      rDst.left = l + 4;
                    		      rDst.right = l + r - 8;

                                  // The picture area loses the caption's font height on the
                                  // caption's side, so the picture and the caption do not overlap.
                                  if (Dades.MenuCaptionsASota) {

                                	  rDst.top = t + 2;
                                	  rDst.bottom = t + b - 4;
                                      if (!Dades.Captions[x][y].equals("")) rDst.bottom = rDst.bottom - cfh;

                                  } else {

                                      rDst.top = t + 2;
                                      if (!Dades.Captions[x][y].equals("")) rDst.top = rDst.top + cfh;
                                      rDst.bottom = t + b - 4;
                                  }

                                  if (rSrc.width() > 0 && rSrc.height() > 0 && rDst.height() > 0) {

                                      if (((float)rDst.width() / (float)rDst.height()) < ((float)rSrc.width() / (float)rSrc.height())) {

                                          comodi = (float)(rDst.width() * rSrc.height()) / (float)rSrc.width();
                                          rDst.top = (int)(rDst.top + (rDst.height() - comodi) / 2);
                                          rDst.bottom = (int)(rDst.top + comodi);

                                      } else {

                                          comodi = (float)(rDst.height() * rSrc.width()) / (float)rSrc.height();
                                          rDst.left = (int)(rDst.left + (rDst.width() - comodi) / 2);
                                          rDst.right = (int)(rDst.left + comodi);
                                      }
                                  }

				                  canvas.drawBitmap(Dades.bmp[x][y], rSrc, rDst, paint);
                               }

                           } catch (Exception e) {

                      	       // A failing picture is reported with its cell, and the rest of the
                      	       // board is still drawn.
                      	       System.out.println("Error en bmp: " + x + " - " + y + " - Error: " + e.toString());
                           }
                       }
                   }

                   /*
                    * Barra de missatges a baix, després de les caselles
                    */
                   if (!Dades.MenuIntercanviarBarraMissatgesILaDeBotons && Dades.MenuPlaShowMessageBar) {

                   	// Bottom message bar: its top edge is one row height above the usable bottom.
                   	if (Dades.MenuPlaWriteOnlyLettersOrWords) {

					       t = SeparacioCaselles + canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid -
					    		   GrandariaCasellesY;
					       printBarraMissatges(t, canvas, GrandariaCasellesY);

				    } else if (Dades.MenuPlaShowMessageBarPictograms) {

					       if (Dades.NumeroMissatgesBarra > 0) {

					           int GrandariaCasellesXBarraMissatges = canvas.getWidth() / Dades.NumeroMaximMissatgesBarra;
					           t = SeparacioCaselles + canvas.getHeight() - Dades.AlturaBarraMenuSistemaAndroid -
						        	   GrandariaCasellesY;

					           for (int x = 1; x <= Dades.NumeroMissatgesBarra; x++) {

					               l = SeparacioCaselles + (x - 1) * GrandariaCasellesXBarraMissatges;
					               r = GrandariaCasellesXBarraMissatges - 2 * SeparacioCaselles;
					               b = GrandariaCasellesY - 2 * SeparacioCaselles;

					               // The slots are framed red while the bottom bar is the current
					               // row during row scanning.
					               if (Dades.tipusDEscaneig > 1 &&  esticEnEscaneigVertical && HiHaBarra2 && filaEscaneig == Dades.NumFilesEscaneigVertical) {

							            Pintar.Marc(canvas, paint, l, t, r, b, Dades.GruixudariaMarc, Color.RED, Color.WHITE);

						           } else {

							           if (!Dades.MenuNoMostrarMarcs) {

							               Pintar.Marc(canvas,
							            		       paint,
							            		       l,
							            		       t,
							            		       r,
							            		       b,
							            		       Dades.GruixudariaMarc,
							            		       Dades.ColorMarcMessageBar[x],
							            		       Color.WHITE);
							           }
							       }

							       paint.setColor(Color.BLUE);
							       int cfh = Dades.FontCaptionsSizeBarraMissatges[x];
							       paint.setTextSize(cfh);

							       if (Dades.MenuCaptionsASota) {

							           if (!Dades.CaptionsBarraMissatge[x].equals(""))
							        	   printText(Dades.CaptionsBarraMissatge[x], l + 4, t + b - 4, canvas, r - 8);

							       } else {

								       if (!Dades.CaptionsBarraMissatge[x].equals(""))
								    	   printText(Dades.CaptionsBarraMissatge[x], l + 4, t + cfh, canvas, r - 8);
								   }

								   try {

									  rSrc.left = 0;
									  rSrc.top = 0;
									  rSrc.right = Dades.bmpMessageBar[x].getWidth();
									  rSrc.bottom = Dades.bmpMessageBar[x].getHeight();

									  rDst.left = l + 4;
									  rDst.right = l + r - 8;

				                      if (Dades.MenuCaptionsASota) {

				                    	  rDst.top = t + 2;
				                    	  rDst.bottom = t + b - 4;
				                          if (!Dades.CaptionsBarraMissatge[x].equals("")) rDst.bottom = rDst.bottom - cfh;

				                      } else {

				                       	  rDst.top = t + 2;
				                    	  if (!Dades.CaptionsBarraMissatge[x].equals("")) rDst.top = rDst.top + cfh;
				                    	  rDst.bottom = t + b - 4;
				                      }

				                      if (rSrc.width() > 0 && rSrc.height() > 0 && rDst.height() > 0) {

				                          if (((float)rDst.width() / (float)rDst.height()) < ((float)rSrc.width() / (float)rSrc.height())) {

				                              comodi = ((float)(rDst.width() * rSrc.height()) / (float)rSrc.width());
				                              rDst.top = (int)(rDst.top + (rDst.height() - comodi) / 2);
				                              rDst.bottom = (int)(rDst.top + comodi);

				                          } else {

				                              comodi = (float)(rDst.height() * rSrc.width()) / (float)rSrc.height();
				                              rDst.left = (int)(rDst.left + (rDst.width() - comodi) / 2);
				                              rDst.right = (int)(rDst.left + comodi);
				                          }
				                      }

				                      if (Dades.PlafonsHiHaPictureMessageBar[x]) {

				                    	  canvas.drawBitmap(Dades.bmpMessageBar[x],
				                    			  			rSrc,
				                    			  			rDst,
				                    			  			paint);
				                      }

								   } catch (Exception e) {

								   }
						       }
					       }
	                   }
                   }

                   // Overlays come last, so they sit above the board: the about box, or else the
                   // information bitmap with stringInformacio, which the next release dismisses.
                   if (HiHaAboutBox) {

                	   //####################################################################################################
                	   //Se esta mostrando el aboutBox

                       AboutBox(canvas);

                   } else {

                	   if (Dades.stringInformacio.equals("")) {

                		   // When no overlay is shown, a pending first-cell reading is done once,
                		   // right after the new board has been drawn.
                		   if (Dades.MenuLLegirPrimeraCasella && Dades.LLegirPrimeraCasella) {

                        	   Dades.LLegirPrimeraCasella = false;
                        	   LlegirCasella(Dades.TextosALlegir[1][1]);
                           }

                	   } else {

                		   //####################################################################################################
                		   //Es mostra Dades.stringInformacio

                           int lInfo = (canvas.getWidth() - BmpInformacio.getWidth()) / 2;
                           // The message is drawn 65 pixels right and down from the corner of the
                           // centred information bitmap, in 12-pixel black text.
                           int hCella = (canvas.getHeight() - BmpInformacio.getHeight()) / 2;

                           canvas.drawBitmap(BmpInformacio, lInfo, hCella, paint);
                           paint.setTextSize(12);
                           paint.setColor(Color.BLACK);

                           try {

                               canvas.drawText(Dades.stringInformacio, lInfo + 65, hCella + 65, paint);

                           } catch (Exception e) {

                           }
                       }
                   }
               }

           } catch (Exception e) {

               // Any drawing error is printed and the rest of the frame is skipped. The guard
               // below is still released, so later draws are not blocked.
               System.out.println("CanvasDraw: " + e.toString());
           }

           pucPintar = true;
       }
	}
}
