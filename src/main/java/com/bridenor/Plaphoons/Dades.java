package com.bridenor.Plaphoons;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// DADES COMPARTIDES DEL PROGRAMA: PLAFÓ ACTUAL, BARRA DE MISSATGES, MENÚS I CONFIGURACIÓ

public class Dades {

	/**
	 * Cells are [column][row] from 1: the keyboard needs 11 x 4 and .pla boards go up to 20 x 20.
	 * The message bar holds up to 21 pictograms, from 1. The menus are 4 x 10.
	 */
	static final int MaximCaselles = 20,
	                 MaximMissatges = 21,
	                 MidaCaptionsPerDefecte = 16;

	static boolean ProgramaIniciat = false;

	static Resources Recursos;
	static Bitmap BmpButtonBar;

	static String dirSDCardplaphoons, dirSDCardplaphoonspla;

	// Estat de la pantalla: 0 inici, 2 plafó, -1 menú, -2 carpetes, -3 paràmetres
	static int EstatPaint, EstatPaintAnterior, AmpladaPantalla, AlturaPantalla;

	// Plafó actual
	static int NumeroCasellesX, NumeroCasellesY, NumFilesEscaneigVertical;
	static Bitmap[][] bmp;
	static String[][] ArxiusImatges, Captions, TextosALlegir, Links, SpecialFunction;
	static int[][] ColorMarc, FontCaptionsSize;
	static boolean[][] PlafonsHiHaPicture;
	static String NomFitxerActual, NomFitxerInicial, DirectoriActual, DirectroriPla, arxiuEnDirectroriPla;

	// Barra de missatges
	static int NumeroMissatgesBarra;
	static Bitmap[] bmpMessageBar;
	static String[] CaptionsBarraMissatge, TextosALlegirBarraMissatge, ArxiusImatgesBarraMissatges;
	static int[] ColorMarcBarraMissatges, ColorMarcMessageBar, FontCaptionsSizeBarraMissatges;
	static boolean[] PlafonsHiHaPictureMessageBar;
	static String EditEscriureText, stringInformacio;

	// Menús
	static int numeroCasellesMenuObrirmx = 4, numeroCasellesMenuObrirmy = 10;
	static String[][] CaptionMenus, captionParametres, captionDirPlas;
	static int captionParametresX, captionParametresY, CaptionFontHeight, ButtonBarHeight;

	// Configuració
	static int tipusDEscaneig;
	static Integer timerEscaneigInterval, tempsTimerMenu, GruixudariaMarc, AlturaFontEditorText,
	               NumeroMaximMissatgesBarra, ampladaButoActivarMenu, AlturaBarraMenuSistemaAndroid;
	static boolean MenuPlaphoonsParlar, MenuPlaShowButtonBar, MenuPlaShowMessageBar,
	               MenuPlaShowMessageBarPictograms, MenuPlaWriteOnlyLettersOrWords, MenuPlaWriteReadText,
	               MenuAlClicarNoIniciaPosicioMouse, MenuNomesUnClic, MenuSenseEscaneigVertical,
	               MenuLLegirPrimeraCasella, LLegirPrimeraCasella, MenuNoMostrarMarcs, MenuCaptionsASota,
	               MenuIntercanviarBarraMissatgesILaDeBotons, MenuPlaCenterCaptions, UnableToAccessTheMenu,
	               tallarDrawText;

	/**
	 * Runs once per process: arrays, defaults, the storage folder and every setting saved in the
	 * INI file. Resources are not set yet here.
	 */
	static void iniciarObjecteDades() {

		int n = MaximCaselles + 1, m = MaximMissatges + 1;
		bmp = new Bitmap[n][n];
		ArxiusImatges = new String[n][n]; Captions = new String[n][n]; TextosALlegir = new String[n][n];
		Links = new String[n][n]; SpecialFunction = new String[n][n];
		ColorMarc = new int[n][n]; FontCaptionsSize = new int[n][n]; PlafonsHiHaPicture = new boolean[n][n];
		bmpMessageBar = new Bitmap[m];
		CaptionsBarraMissatge = new String[m]; TextosALlegirBarraMissatge = new String[m];
		ArxiusImatgesBarraMissatges = new String[m];
		ColorMarcBarraMissatges = new int[m]; ColorMarcMessageBar = new int[m];
		FontCaptionsSizeBarraMissatges = new int[m]; PlafonsHiHaPictureMessageBar = new boolean[m];
		CaptionMenus = new String[5][11]; captionParametres = new String[5][11]; captionDirPlas = new String[5][11];
		inici();

		EstatPaint = 0; EstatPaintAnterior = 2;
		NumeroCasellesX = 0; NumeroCasellesY = 0; NumeroMissatgesBarra = 0;
		captionParametresX = 2; captionParametresY = 2;
		CaptionFontHeight = 16; ButtonBarHeight = 64;
		tipusDEscaneig = 1;
		EditEscriureText = ""; stringInformacio = ""; NomFitxerActual = "";
		DirectroriPla = ""; arxiuEnDirectroriPla = "";
		LLegirPrimeraCasella = false;
		MenuPlaShowMessageBarPictograms = true;
		tallarDrawText = true;

		File carpeta = new File(Environment.getExternalStorageDirectory(), "plaphoons");
		new File(carpeta, "pla").mkdirs();
		dirSDCardplaphoons = carpeta.getPath();
		// Ends in the separator: the folder browser appends a folder name to it.
		dirSDCardplaphoonspla = dirSDCardplaphoons + File.separator + "pla" + File.separator;
		DirectoriActual = dirSDCardplaphoons;

		NomFitxerInicial = Configuration.getIniConfig("NomFitxerInicial", "");
		timerEscaneigInterval = llegirNombre("timerEscaneigInterval", 1000);
		tempsTimerMenu = llegirNombre("tempsTimerMenu", 1000);
		GruixudariaMarc = llegirNombre("GruixudariaMarc", 3);
		AlturaFontEditorText = llegirNombre("AlturaFontEditorText", 20);
		NumeroMaximMissatgesBarra = llegirNombre("NumeroMaximMissatgesBarra", 10);
		ampladaButoActivarMenu = llegirNombre("ampladaButoActivarMenu", 100);
		AlturaBarraMenuSistemaAndroid = llegirNombre("AlturaBarraMenuSistemaAndroid", 0);
		MenuPlaphoonsParlar = llegirSiNo("MenuPlaphoonsParlar", true);
		MenuPlaShowButtonBar = llegirSiNo("MenuPlaShowButtonBar", true);
		MenuPlaShowMessageBar = llegirSiNo("MenuPlaShowMessageBar", true);
		MenuPlaWriteReadText = llegirSiNo("MenuPlaWriteReadText", true);
		MenuPlaWriteOnlyLettersOrWords = llegirSiNo("MenuPlaWriteOnlyLettersOrWords", false);
		MenuAlClicarNoIniciaPosicioMouse = llegirSiNo("MenuAlClicarNoIniciaPosicioMouse", false);
		MenuNomesUnClic = llegirSiNo("MenuNomesUnClic", false);
		MenuSenseEscaneigVertical = llegirSiNo("MenuSenseEscaneigVertical", false);
		MenuLLegirPrimeraCasella = llegirSiNo("MenuLLegirPrimeraCasella", false);
		MenuNoMostrarMarcs = llegirSiNo("MenuNoMostrarMarcs", false);
		MenuCaptionsASota = llegirSiNo("MenuCaptionsASota", false);
		MenuIntercanviarBarraMissatgesILaDeBotons = llegirSiNo("MenuIntercanviarBarraMissatgesILaDeBotons", false);
		MenuPlaCenterCaptions = llegirSiNo("MenuPlaCenterCaptions", false);
		UnableToAccessTheMenu = llegirSiNo("UnableToAccessTheMenu", false);

		escriureMenuCaptions();
		escriureMenuparametres();
		escriureCaptionDirPlas();
	}

	static String siNo(boolean valor) {
		return valor ? "SI" : "NO";
	}

	static boolean llegirSiNo(String clau, boolean perDefecte) {
		return Configuration.getIniConfig(clau, siNo(perDefecte)).equals("SI");
	}

	/** A value that is not a whole number leaves the default. */
	static Integer llegirNombre(String clau, int perDefecte) {
		try {
			return Integer.valueOf(Configuration.getIniConfig(clau, "").trim());
		} catch (NumberFormatException e) {
			return perDefecte;
		}
	}

	/** Empties every cell of the board before one is built; the bitmaps stay. */
	static void inici() {
		for (int x = 0; x <= MaximCaselles; x++) {
			for (int y = 0; y <= MaximCaselles; y++) {
				ArxiusImatges[x][y] = ""; Captions[x][y] = ""; TextosALlegir[x][y] = "";
				Links[x][y] = ""; SpecialFunction[x][y] = "";
				PlafonsHiHaPicture[x][y] = false;
				ColorMarc[x][y] = Color.BLACK;
				FontCaptionsSize[x][y] = MidaCaptionsPerDefecte;
			}
		}
	}

	/**
	 * Opens the starting board: "" the built-in index, "teclado" the keyboard, else that .pla file.
	 * A file that cannot be opened leaves the built-in index under its message.
	 */
	static void butoInici() {
		if (!NomFitxerInicial.equals("") && !NomFitxerInicial.equals("teclado")) {
			NomFitxerActual = NomFitxerInicial;
			DirectoriActual = new File(NomFitxerInicial).getParent();
			arxiuEnDirectroriPla = new File(NomFitxerInicial).getName();
			obrirArxiu();
			if (stringInformacio.equals("")) return;
		}
		// Built-in boards keep the literal "", which the links compare with ==.
		NomFitxerActual = "";
		if (NomFitxerInicial.equals("teclado")) Pintar.Teclado(); else Pintar.EnglishSimpleIndex();
		if (MenuLLegirPrimeraCasella) LLegirPrimeraCasella = true;
	}

	/**
	 * Reads the board NomFitxerActual, a UTF-8 text file: the first line holds the columns and
	 * rows, then one line per cell, row by row, with the fields
	 * picture|caption|text|link|function|frame colour|caption size (missing fields are empty).
	 * Pictures come from DirectoriActual. On failure stringInformacio names arxiuEnDirectroriPla
	 * and the board stays as it was. The board screen shows next, also when the folder list
	 * called it.
	 */
	static void obrirArxiu() {
		EstatPaint = 2;
		try {
			List<String> linies = new ArrayList<String>();
			BufferedReader lector = new BufferedReader(new InputStreamReader(new FileInputStream(NomFitxerActual), "UTF-8"));
			for (String linia = lector.readLine(); linia != null; linia = lector.readLine()) linies.add(linia);
			lector.close();

			String[] mida = linies.get(0).trim().split("\\s+");
			int nx = Integer.parseInt(mida[0]), ny = Integer.parseInt(mida[1]);
			if (nx < 1 || ny < 1 || nx > MaximCaselles || ny > MaximCaselles) throw new IllegalArgumentException();

			// Everything is read before the board changes, so a failure leaves it as it was.
			String[][] camps = new String[nx * ny][];
			int[] colors = new int[nx * ny], mides = new int[nx * ny];
			Bitmap[] imatges = new Bitmap[nx * ny];
			for (int k = 0; k < nx * ny; k++) {
				camps[k] = Arrays.copyOf((k + 1 < linies.size() ? linies.get(k + 1) : "").split("\\|", -1), 7);
				for (int c = 0; c < 7; c++) camps[k][c] = camps[k][c] == null ? "" : camps[k][c];
				colors[k] = camps[k][5].trim().equals("") ? Color.BLACK : Color.parseColor(camps[k][5].trim());
				mides[k] = camps[k][6].trim().equals("") ? MidaCaptionsPerDefecte : Integer.parseInt(camps[k][6].trim());
				if (!camps[k][0].trim().equals(""))
					imatges[k] = BitmapFactory.decodeFile(DirectoriActual + File.separator + camps[k][0].trim());
			}

			inici();
			NumeroCasellesX = nx;
			NumeroCasellesY = ny;
			for (int k = 0; k < nx * ny; k++) {
				int x = k % nx + 1, y = k / nx + 1;
				ArxiusImatges[x][y] = camps[k][0].trim();
				Captions[x][y] = camps[k][1];
				TextosALlegir[x][y] = camps[k][2];
				Links[x][y] = camps[k][3].trim();
				SpecialFunction[x][y] = camps[k][4].trim();
				ColorMarc[x][y] = colors[k];
				FontCaptionsSize[x][y] = mides[k];
				bmp[x][y] = imatges[k];
				PlafonsHiHaPicture[x][y] = imatges[k] != null;
			}
			stringInformacio = "";
			if (MenuLLegirPrimeraCasella) LLegirPrimeraCasella = true;

		} catch (Exception e) {
			stringInformacio = "No se puede abrir el plafón " + arxiuEnDirectroriPla;
		}
	}

	/** Captions of the 4 x 10 menu; a cell that shaClicat does not handle stays "". */
	static void escriureMenuCaptions() {
		for (String[] columna : CaptionMenus) Arrays.fill(columna, "");
		CaptionMenus[1][1] = "Volver";
		CaptionMenus[1][2] = "Carpetas de plafones";
		CaptionMenus[1][3] = "Acerca de";
		CaptionMenus[1][4] = "Salir";
		CaptionMenus[2][1] = "Selección directa: " + siNo(tipusDEscaneig == 1);
		CaptionMenus[2][2] = "Barrido automático: " + siNo(tipusDEscaneig == 2);
		CaptionMenus[2][3] = "Barrido dirigido: " + siNo(tipusDEscaneig == 3);
		CaptionMenus[2][5] = "Sin barrido vertical: " + siNo(MenuSenseEscaneigVertical);
		CaptionMenus[2][6] = "Mantener posición: " + siNo(MenuAlClicarNoIniciaPosicioMouse);
		CaptionMenus[2][7] = "Un solo clic: " + siNo(MenuNomesUnClic);
		CaptionMenus[3][2] = "Voz: " + siNo(MenuPlaphoonsParlar);
		CaptionMenus[3][3] = "Leer primera casilla: " + siNo(MenuLLegirPrimeraCasella);
		CaptionMenus[3][4] = "Ocultar marcos: " + siNo(MenuNoMostrarMarcs);
		CaptionMenus[3][5] = "Parámetros";
		CaptionMenus[3][9] = "Textos debajo: " + siNo(MenuCaptionsASota);
		CaptionMenus[3][10] = "Intercambiar barras: " + siNo(MenuIntercanviarBarraMissatgesILaDeBotons);
		CaptionMenus[4][1] = "Leer mensaje";
		CaptionMenus[4][2] = "Borrar todo";
		CaptionMenus[4][3] = "Borrar último";
		CaptionMenus[4][4] = "Inicio";
		CaptionMenus[4][6] = "Centrar textos: " + siNo(MenuPlaCenterCaptions);
		CaptionMenus[4][7] = "Barra de botones: " + siNo(MenuPlaShowButtonBar);
		CaptionMenus[4][8] = "Barra de mensajes: " + siNo(MenuPlaShowMessageBar);
		CaptionMenus[4][9] = "Solo letras o palabras: " + siNo(MenuPlaWriteOnlyLettersOrWords);
		CaptionMenus[4][10] = "Escribir texto a leer: " + siNo(MenuPlaWriteReadText);
	}

	/** Captions of the parameters screen, each parameter with its current value. */
	static void escriureMenuparametres() {
		for (String[] columna : captionParametres) Arrays.fill(columna, "");
		captionParametres[1][1] = "Volver";
		captionParametres[1][10] = "Bajar (-)";
		captionParametres[4][10] = "Subir (+)";
		captionParametres[2][2] = "Intervalo de barrido: " + timerEscaneigInterval;
		captionParametres[2][3] = "Grosor del marco: " + GruixudariaMarc;
		captionParametres[2][4] = "Tiempo del menú: " + tempsTimerMenu;
		captionParametres[2][5] = "Tamaño del texto: " + AlturaFontEditorText;
		captionParametres[3][2] = "Mensajes en la barra: " + NumeroMaximMissatgesBarra;
		captionParametres[3][4] = "Botón del menú: " + ampladaButoActivarMenu;
		captionParametres[3][5] = "Barra del sistema: " + AlturaBarraMenuSistemaAndroid;
	}

	/** Back, the built-in board, then the folders under the pla folder, sorted, row by row. */
	static void escriureCaptionDirPlas() {
		for (String[] columna : captionDirPlas) Arrays.fill(columna, "");
		captionDirPlas[1][1] = "Volver";
		captionDirPlas[1][2] = "Plafón de inicio";
		File[] carpetes = new File(dirSDCardplaphoonspla).listFiles();
		if (carpetes == null) return;
		Arrays.sort(carpetes);
		int k = 0, columnes = numeroCasellesMenuObrirmx, caselles = columnes * numeroCasellesMenuObrirmy;
		for (File carpeta : carpetes) {
			if (!carpeta.isDirectory()) continue;
			// Skips the two cells already taken.
			while (k < caselles && !captionDirPlas[k % columnes + 1][k / columnes + 1].equals("")) k++;
			if (k == caselles) return;
			captionDirPlas[k % columnes + 1][k / columnes + 1] = carpeta.getName();
		}
	}

	/** Sets the scanning mode and saves the "no vertical scan" flag. */
	static void escriureMenuEscaneig(int tipus) {
		tipusDEscaneig = tipus;
		Configuration.setIniConfig("MenuSenseEscaneigVertical", siNo(MenuSenseEscaneigVertical));
	}

	/** Speech on or off, saved; the button bar's picture follows. */
	static void butoParlar() {
		MenuPlaphoonsParlar = !MenuPlaphoonsParlar;
		Configuration.setIniConfig("MenuPlaphoonsParlar", siNo(MenuPlaphoonsParlar));
		BmpButtonBar = BitmapFactory.decodeResource(Recursos,
				MenuPlaphoonsParlar ? R.drawable.barraeines : R.drawable.barraeinesno);
	}

	/** Letters or words mode on or off, saved. */
	static void MenuNomesLletresOParaules() {
		MenuPlaWriteOnlyLettersOrWords = !MenuPlaWriteOnlyLettersOrWords;
		Configuration.setIniConfig("MenuPlaWriteOnlyLettersOrWords", siNo(MenuPlaWriteOnlyLettersOrWords));
	}

	/** Clears the written text or the whole message bar. */
	static void butoEsborrar() {
		if (MenuPlaWriteOnlyLettersOrWords) EditEscriureText = "";
		else NumeroMissatgesBarra = 0;
	}

	/** Deletes the last character, or the last pictogram. */
	static void butoEsborrarUltim() {
		if (MenuPlaWriteOnlyLettersOrWords) {
			if (EditEscriureText.length() > 0) EditEscriureText = EditEscriureText.substring(0, EditEscriureText.length() - 1);
		} else if (NumeroMissatgesBarra > 0) {
			NumeroMissatgesBarra -= 1;
		}
	}

	/** Deletes the last word with the spaces after it, or the last pictogram. */
	static void butoEsborrarParaula() {
		if (MenuPlaWriteOnlyLettersOrWords) {
			int fi = EditEscriureText.length();
			while (fi > 0 && EditEscriureText.charAt(fi - 1) == ' ') fi--;
			EditEscriureText = EditEscriureText.substring(0, EditEscriureText.lastIndexOf(' ', fi - 1) + 1);
		} else {
			butoEsborrarUltim();
		}
	}
}
