/*
 * Checks letters/words mode, where cells write into Dades.EditEscriureText instead of adding
 * messages, and the 11-column keyboard board reached through links from the index. Keys are
 * pressed by cell coordinates, and the text is checked after each run of edits made with keys or
 * button-bar buttons. tintaEntre counts black pixels in a band of rows to tell which line of the
 * writing bar holds text.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

/** Letters/words mode and the keyboard board. */
public class TecladoTest extends Dispositiu {

	/** From the index board: letters/words mode from the menu, then the keyboard. */
	void tecladoEnModeLletres() {
		engegarAlPlafo();
		menu(4, 9);
		// After menu option (4,9), this first touch only brings back the board; the two (4,4)
		// links then lead through belen2 to teclado.
		casella(1, 1);
		casella(4, 4);
		casella(4, 4);
	}

	@Test
	public void enModeLletresLesCasellesEscriuenElTextOElCaption() {
		engegarAlPlafo();
		menu(4, 9);
		assertTrue(Dades.MenuPlaWriteOnlyLettersOrWords);
		assertEquals("SI", ini("MenuPlaWriteOnlyLettersOrWords"));
		casella(1, 1);
		// The first touch returned from the menu, so the text is Hola, not HolaHola, and the bar
		// stays empty.
		casella(1, 1);
		assertEquals("Hola", Dades.EditEscriureText);
		assertEquals(0, Dades.NumeroMissatgesBarra);
		menu(4, 10);
		casella(2, 1);
		// Option (4,10) turned text reading off, so (2,1) writes its caption.
		assertEquals("HolaADIÓS", Dades.EditEscriureText);
		barra();
		assertEquals("HolaADIÓS", ultimaParaula());
	}

	@Test
	public void lesTeclesEscriuenIEsLlegeixElText() {
		tecladoEnModeLletres();
		casella(6, 3);
		casella(9, 2);
		casella(9, 3);
		casella(1, 3);
		casella(5, 4);
		casella(9, 3);
		barra();
		assertEquals("hola l", Dades.EditEscriureText);
		assertEquals("hola l", ultimaParaula());
	}

	@Test
	public void lesTeclesIElsBotonsEsborrenLletraParaulaITot() {
		tecladoEnModeLletres();
		for (int[] c : new int[][] {{1, 3}, {5, 4}, {7, 4}, {1, 3}, {6, 4}, {3, 4}}) casella(c[0], c[1]);
		assertEquals("a ba c", Dades.EditEscriureText);
		// (11,3) deletes the last word, c, and keeps the space before it.
		casella(11, 3);
		assertEquals("a ba ", Dades.EditEscriureText);
		boto(5);
		// Button 5 then removes ba with its space; button 4 removes one letter.
		assertEquals("a ", Dades.EditEscriureText);
		boto(4);
		assertEquals("a", Dades.EditEscriureText);
		casella(7, 4);
		boto(2);
		assertEquals("ab", ultimaParaula());
		casella(11, 4);
		assertEquals("", Dades.EditEscriureText);
		casella(7, 4);
		boto(6);
		assertEquals("", Dades.EditEscriureText);
	}

	@Test
	public void laTeclaDeParlarCallaIElSeuDibuixLaSegueix() {
		tecladoEnModeLletres();
		casella(11, 2);
		assertFalse(Dades.MenuPlaphoonsParlar);
		assertEquals("hablar3.jpg", Dades.ArxiusImatges[11][2]);
		int parlats = parlat().size();
		casella(1, 3);
		assertEquals(parlats, parlat().size());
		casella(11, 2);
		assertTrue(Dades.MenuPlaphoonsParlar);
		assertEquals("hablar2.jpg", Dades.ArxiusImatges[11][2]);
	}

	@Test
	public void laTeclaDeSortirTornaAlIndex() {
		tecladoEnModeLletres();
		casella(11, 1);
		assertEquals("HOLA", Dades.Captions[1][1]);
	}

	@Test
	public void elTextLlargSEscriuEnMesDUnaLinia() throws Exception {
		engegarAlPlafo();
		menu(4, 9);
		casella(1, 1);
		obrirPlafo("text", "1 1", "|FRASE|una frase prou llarga per omplir una bona part de la barra ");
		casella(1, 1);
		// The writing bar's top is GrandariaCasellesY above row 536; the bands 6-22 and 28-46
		// below it hold its first and second text lines.
		int barra = 536 - vista.GrandariaCasellesY;
		assertNotEquals(0, tintaEntre(barra + 6, barra + 22));
		assertEquals(0, tintaEntre(barra + 28, barra + 46));
		casella(1, 1);
		assertNotEquals(0, tintaEntre(barra + 28, barra + 46));
	}

	/** Black pixels between two heights of the screen. */
	int tintaEntre(int dalt, int baix) {
		int n = 0;
		for (int y = dalt; y < baix; y++)
			for (int x = 0; x < 1024; x++) if (Start.screen.getPixel(x, y) == Color.BLACK) n++;
		return n;
	}
}
