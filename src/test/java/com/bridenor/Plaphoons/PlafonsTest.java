/*
 * Builds .pla files and PNG pictures under the storage folders, opens them through the shared
 * helpers and checks Dades and the screen. A cell line is |-separated: picture, caption, text to
 * read, link, special function, frame colour and caption size; fields left out take defaults. The
 * tests cover field parsing, which file opens from each folder, the saved start board, links that
 * work or fail, and cells that play a sound file.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Boards from .pla files: the folder list, links, pictures and sounds. */
public class PlafonsTest extends Dispositiu {

	/**
	 * Writes a one-colour 20 x 20 PNG, so that a pixel inside the drawn cell can be compared with
	 * that colour.
	 */
	static void imatge(File carpeta, String nom, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(new File(carpeta, nom))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void unPlafoPlaPortaTotElQueTeCadaCasella() throws Exception {
		imatge(carpetaPla("animals"), "gos.png", Color.BLUE);
		engegarAlPlafo();
		obrirPlafo("animals", "2 1", "gos.png|GOS|El gos|gat.pla|<CASA>|#FF0000|30", "gat.png|GAT");
		assertEquals(2, Dades.EstatPaint);
		assertEquals(2, Dades.NumeroCasellesX);
		assertEquals(1, Dades.NumeroCasellesY);
		assertEquals("El gos", Dades.TextosALlegir[1][1]);
		assertEquals("gat.pla", Dades.Links[1][1]);
		assertEquals("<CASA>", Dades.SpecialFunction[1][1]);
		assertEquals(Color.RED, Dades.ColorMarc[1][1]);
		assertEquals(30, Dades.FontCaptionsSize[1][1]);
		// (256, 200) lies in the first cell, where gos.png is drawn in blue.
		assertEquals(Color.BLUE, Start.screen.getPixel(256, 200));
		// gat.png is missing: the caption shows without a picture.
		assertFalse(Dades.PlafonsHiHaPicture[2][1]);
		assertEquals(Color.BLACK, Dades.ColorMarc[2][1]);
		assertEquals(Dades.MidaCaptionsPerDefecte, Dades.FontCaptionsSize[2][1]);
	}

	@Test
	public void laLlistaDeCarpetesObreElPlafoQueTocaDeCadaUna() throws Exception {
		escriure(carpetaPla("b"), "indice.pla", "1 1", "|INDICE");
		escriure(carpetaPla("b"), "altre.pla", "1 1", "|ALTRE");
		escriure(carpetaPla("a"), "a.pla", "1 1", "|A");
		escriure(carpetaPla("a"), "index.pla", "1 1", "|INDEX");
		escriure(carpetaPla("c"), "0.pla", "1 1", "|ZERO");
		escriure(carpetaPla("c"), "c.pla", "1 1", "|C");
		escriure(carpetaPla("d"), "y.pla", "1 1", "|Y");
		escriure(carpetaPla("d"), "x.pla", "1 1", "|X");
		carpetaPla("e");
		engegarAlPlafo();
		menu(1, 2);
		assertEquals(-2, Dades.EstatPaint);
		String[] noms = {"Volver", "a", "b", "c", "Plafón de inicio", "d", "e", ""};
		// The list is four cells wide, so entry k sits at column k%4+1 and row k/4+1; the folders
		// come sorted, though they were written as b, a, c.
		for (int k = 0; k < noms.length; k++) assertEquals(noms[k], Dades.captionDirPlas[k % 4 + 1][k / 4 + 1]);
		casella(1, 1);
		int[][] carpetes = {{2, 1}, {3, 1}, {4, 1}, {2, 2}};
		// The first board per folder: index.pla over a.pla, indice.pla over altre.pla, c.pla,
		// named like its folder, over 0.pla, which sorts first, and otherwise x.pla before y.pla.
		String[] primeres = {"INDEX", "INDICE", "C", "X"};
		for (int i = 0; i < 4; i++) {
			menu(1, 2);
			casella(carpetes[i][0], carpetes[i][1]);
			assertEquals(primeres[i], Dades.Captions[1][1]);
		}
		menu(1, 2);
		casella(3, 2);
		assertEquals(2, Dades.EstatPaint);
		assertEquals("X", Dades.Captions[1][1]);
		assertEquals("No existen archivos .pla en la carpeta e", Dades.stringInformacio);
		toca(500, 300);
		assertEquals("", Dades.stringInformacio);
	}

	@Test
	public void elPlafoTriatEsElDIniciFinsQueEsTriaElPropi() throws Exception {
		escriure(carpetaPla("animals"), "animals.pla", "1 1", "|GOS|El gos");
		engegarAlPlafo();
		menu(1, 2);
		casella(2, 1);
		String fitxer = new File(carpetaPla("animals"), "animals.pla").getPath();
		assertEquals(fitxer, ini("NomFitxerInicial"));
		engegarAlPlafo();
		assertEquals("GOS", Dades.Captions[1][1]);
		menu(1, 2);
		// Cell (1,2) of the folder list opens the built-in start board and clears the saved name.
		casella(1, 2);
		assertEquals("HOLA", Dades.Captions[1][1]);
		assertEquals("", ini("NomFitxerInicial"));
		boto(1);
		assertEquals("HOLA", Dades.Captions[1][1]);
	}

	@Test
	public void unEnllacObreUnAltrePlafoIUnQueFallaElDeixa() throws Exception {
		escriure(carpetaPla("animals"), "gat.pla", "1 1", "|GAT||animals.pla");
		engegarAlPlafo();
		obrirPlafo("animals", "2 1", "|GOS||gat.pla", "|RES||res.pla");
		casella(1, 1);
		assertEquals("GAT", Dades.Captions[1][1]);
		casella(1, 1);
		casella(2, 1);
		assertEquals("No se puede abrir el plafón res.pla", Dades.stringInformacio);
		assertEquals("GOS", Dades.Captions[1][1]);
		// The board opened from the folder list became the start board, so button 1 returns to
		// GOS, not the index, and clears the message.
		boto(1);
		assertEquals("", Dades.stringInformacio);
		casella(1, 1);
		assertEquals("GAT", Dades.Captions[1][1]);
	}

	@Test
	public void unaCasellaDeSoEsReprodueixIALaBarraEsDiuSenseExtensio() throws Exception {
		// Only the four RIFF bytes are written; the asserts check that the player started on this
		// path.
		File so = escriure(carpetaPla("animals"), "gos.wav", "RIFF");
		engegarAlPlafo();
		obrirPlafo("animals", "1 1", "|GOS|gos.wav");
		casella(1, 1);
		ShadowMediaPlayer reproductor = shadowOf(vista.mMediaPlayer);
		assertEquals(ShadowMediaPlayer.State.STARTED, reproductor.getState());
		assertEquals(DataSource.toDataSource(so.getPath()), reproductor.getDataSource());
		assertTrue(parlat().isEmpty());
		barra();
		assertEquals(Arrays.asList("gos"), parlat());
	}
}
