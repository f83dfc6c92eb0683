/*
 * Checks the launch sequence: the start screen with its logos and About box, the index board that
 * a touch opens, how links between the built-in boards change the saved start board, and how a
 * cell and the message bar speak. Every test goes through the shared device helpers and reads its
 * results from Dades and from the rendered Start.screen bitmap.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;

/** The start, the built-in boards and their links, a cell and the message bar. */
public class IniciTest extends Dispositiu {

	@Test
	public void laPantallaInicialMostraElsLogosIUnTocEntraAlPlafoIndex() {
		engegar();
		assertEquals(0, Dades.EstatPaint);
		// The four logos, one in each quarter, and the About box in the middle.
		for (int[] p : new int[][] {{254, 134}, {767, 134}, {254, 450}, {767, 402}})
			assertNotEquals(Color.WHITE, Start.screen.getPixel(p[0], p[1]));
		assertEquals(0xFFFFF8E1, Start.screen.getPixel(512, 300));

		toca(500, 300);
		assertEquals(2, Dades.EstatPaint);
		assertEquals("HOLA", Dades.Captions[1][1]);
	}

	@Test
	public void unaCasellaEsParlaIVaALaBarraDeMissatges() {
		engegarAlPlafo();
		casella(1, 1);
		assertEquals(Arrays.asList("Hola"), parlat());
		assertEquals(1, Dades.NumeroMissatgesBarra);
		assertEquals("HOLA", Dades.CaptionsBarraMissatge[1]);
		assertEquals("Hola", Dades.TextosALlegirBarraMissatge[1]);
	}

	@Test
	public void elsEnllacosPortenDeLIndexABelen2AlTecladoIAlIndex() {
		engegarAlPlafo();
		casella(4, 4);
		assertEquals("QUIERO IR A PASEAR", Dades.Captions[1][1]);
		casella(4, 4);
		assertEquals(11, Dades.NumeroCasellesX);
		// The link to teclado saves it in the settings file as the start board.
		assertEquals("teclado", ini("NomFitxerInicial"));

		// The next launch starts on the keyboard.
		engegarAlPlafo();
		assertEquals("q", Dades.TextosALlegir[1][2]);
		casella(11, 1);
		assertEquals("HOLA", Dades.Captions[1][1]);
		// The exit cell (11,1) of teclado goes back to the index and clears the saved start board.
		assertEquals("", ini("NomFitxerInicial"));
		casella(4, 4);
		casella(3, 4);
		assertEquals("HOLA", Dades.Captions[1][1]);
	}

	@Test
	public void tocarLaBarraLlegeixElMissatge() {
		engegarAlPlafo();
		casella(1, 1);
		casella(2, 1);
		barra();
		assertEquals(Arrays.asList("Hola", "Adiós", "Hola", "Adiós"), parlat());
	}
}
