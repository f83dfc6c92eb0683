/*
 * Fills the shared static arrays in Dades with one of three fixed boards: two 4 by 4 phrase boards
 * and an 11 by 4 on-screen keyboard. Each method first calls Dades.inici(), sets the grid size in
 * NumeroCasellesX and NumeroCasellesY, then writes cell after cell through seven parallel arrays:
 * image file, caption, text to read, link, special function tag, frame colour and a has-picture
 * flag. All seven are indexed [column][row] from 1, with the first index running along X. The
 * boards refer to one another only through .pla file names stored in Links. Since all state is
 * static, each call rewrites the cells of its grid over whatever board an earlier call left there.
 */
package com.bridenor.Plaphoons;

import android.graphics.Color;

//Aquesta classe genera els plafons predefinits per defecte index, belen2 i teclat
public class DefaultEnglishSimpleCommunicator {

    /**
     * Builds the starting 4 by 4 phrase board: fifteen cells carry a picture, a caption and text
     * to read, and the bottom-right cell only links on to the second phrase board.
     */
    public static void index() {

        // Runs before any cell is written, so whatever Dades.inici() puts in the shared arrays
        // comes first and the assignments below take precedence; calling it after them could
        // overwrite this board.
        Dades.inici();
        // The cells below use indices 1 to 4 on both axes, so the arrays in Dades must accept
        // index 4 in each dimension or these writes throw ArrayIndexOutOfBoundsException.
        Dades.NumeroCasellesX = 4;
        Dades.NumeroCasellesY = 4;

        // Column index comes first and row second, both counted from 1: [2][1] below is the second
        // cell of the top row, so the board is written row by row, left to right.
        Dades.ArxiusImatges[1][1] = "hola.png";
        Dades.Captions[1][1] = "HOLA";
        // Caption and spoken text are separate strings. Here the caption is upper case and the
        // text to read is mixed case, while most later cells repeat the same upper-case string in
        // both.
        Dades.TextosALlegir[1][1] = "Hola";
        // Ordinary phrase cells leave Links and SpecialFunction empty. On this board only the last
        // cell fills Links.
        Dades.Links[1][1] = "";
        Dades.SpecialFunction[1][1] = "";
        // ColorMarc takes an Android colour int. Every cell in the two phrase boards uses
        // Color.BLACK.
        Dades.ColorMarc[1][1] = Color.BLACK;
        // The true flag goes with a non-empty image name. The keyboard's two space cells are the
        // cases where the flag is false and the image name is empty.
        Dades.PlafonsHiHaPicture[1][1] = true;

        Dades.ArxiusImatges[2][1] = "adios.png";
        // Literals here contain characters such as Ó and, further down, ¿ and Á, so the source
        // encoding must keep them intact for the captions and spoken text to come out as written.
        Dades.Captions[2][1] = "ADIÓS";
        Dades.TextosALlegir[2][1] = "Adiós";
        Dades.Links[2][1] = "";
        Dades.SpecialFunction[2][1] = "";
        Dades.ColorMarc[2][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][1] = true;

        Dades.ArxiusImatges[3][1] = "comunicacionaumentativa.png";
        Dades.Captions[3][1] = "QUIERO EL PLAFÓN";
        Dades.TextosALlegir[3][1] = "Quiero el plafón";
        Dades.Links[3][1] = "";
        Dades.SpecialFunction[3][1] = "";
        Dades.ColorMarc[3][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][1] = true;

        Dades.ArxiusImatges[4][1] = "beso.png";
        Dades.Captions[4][1] = "DAME UN BESO";
        // Caption and text to read are the same upper-case string, so changing this phrase means
        // editing both lines together.
        Dades.TextosALlegir[4][1] = "DAME UN BESO";
        Dades.Links[4][1] = "";
        Dades.SpecialFunction[4][1] = "";
        Dades.ColorMarc[4][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][1] = true;

        Dades.ArxiusImatges[1][2] = "querer.png";
        Dades.Captions[1][2] = "TE QUIERO";
        Dades.TextosALlegir[1][2] = "TE QUIERO";
        Dades.Links[1][2] = "";
        Dades.SpecialFunction[1][2] = "";
        Dades.ColorMarc[1][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][2] = true;

        Dades.ArxiusImatges[2][2] = "dargracias.png";
        Dades.Captions[2][2] = "GRACIAS";
        Dades.TextosALlegir[2][2] = "GRACIAS";
        Dades.Links[2][2] = "";
        Dades.SpecialFunction[2][2] = "";
        Dades.ColorMarc[2][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][2] = true;

        Dades.ArxiusImatges[3][2] = "cansado.png";
        Dades.Captions[3][2] = "ESTOY CANSADA";
        Dades.TextosALlegir[3][2] = "ESTOY CANSADA";
        Dades.Links[3][2] = "";
        Dades.SpecialFunction[3][2] = "";
        Dades.ColorMarc[3][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][2] = true;

        Dades.ArxiusImatges[4][2] = "elreposacabezas.png";
        Dades.Captions[4][2] = "EL REPOSACABEZAS";
        Dades.TextosALlegir[4][2] = "EL REPOSACABEZAS";
        Dades.Links[4][2] = "";
        Dades.SpecialFunction[4][2] = "";
        Dades.ColorMarc[4][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][2] = true;

        Dades.ArxiusImatges[1][3] = "gafas_1.png";
        Dades.Captions[1][3] = "LAS GAFAS";
        Dades.TextosALlegir[1][3] = "LAS GAFAS";
        Dades.Links[1][3] = "";
        Dades.SpecialFunction[1][3] = "";
        Dades.ColorMarc[1][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][3] = true;

        Dades.ArxiusImatges[2][3] = "detras.png";
        Dades.Captions[2][3] = "MIRA DETRÁS";
        Dades.TextosALlegir[2][3] = "MIRA DETRÁS";
        Dades.Links[2][3] = "";
        Dades.SpecialFunction[2][3] = "";
        Dades.ColorMarc[2][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][3] = true;

        Dades.ArxiusImatges[3][3] = "almacendepapeleria.png";
        Dades.Captions[3][3] = "TRAIGO PAPELES";
        Dades.TextosALlegir[3][3] = "TRAIGO PAPELES";
        Dades.Links[3][3] = "";
        Dades.SpecialFunction[2][3] = "";
        Dades.ColorMarc[3][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][3] = true;



        Dades.ArxiusImatges[4][3] = "cinturon.png";
        Dades.Captions[4][3] = "ÁTAME POR FAVOR";
        Dades.TextosALlegir[4][3] = "ÁTAME POR FAVOR";
        Dades.Links[4][3] = "";
        Dades.SpecialFunction[4][3] = "";
        Dades.ColorMarc[4][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][3] = true;



        Dades.ArxiusImatges[1][4] = "tenerhambre.png";
        Dades.Captions[1][4] = "TENGO HAMBRE";
        Dades.TextosALlegir[1][4] = "TENGO HAMBRE";
        Dades.Links[1][4] = "";
        Dades.SpecialFunction[1][4] = "";
        Dades.ColorMarc[1][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][4] = true;


        Dades.ArxiusImatges[2][4] = "sediento.png";
        Dades.Captions[2][4] = "TENGO SED";
        Dades.TextosALlegir[2][4] = "TENGO SED";
        Dades.Links[2][4] = "";
        Dades.SpecialFunction[2][4] = "";
        Dades.ColorMarc[2][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][4] = true;


        Dades.ArxiusImatges[3][4] = "comoestas.png";
        Dades.Captions[3][4] = "¿CÓMO ESTÁS?";
        Dades.TextosALlegir[3][4] = "¿CÓMO ESTÁS?";
        Dades.Links[3][4] = "";
        Dades.SpecialFunction[3][4] = "";
        Dades.ColorMarc[3][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][4] = true;

        // Navigation cell: caption and text to read are empty, so its only content is the image
        // and the link. The link holds the board file name Belen2.pla, and renaming that board
        // means changing this string.
        Dades.ArxiusImatges[4][4] = "seguent.png";
        Dades.Captions[4][4] = "";
        Dades.TextosALlegir[4][4] = "";
        Dades.Links[4][4] = "Belen2.pla";
        Dades.SpecialFunction[4][4] = "";
        Dades.ColorMarc[4][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][4] = true;

    }

    /**
     * Builds the second 4 by 4 phrase board: fourteen phrase cells, then the bottom row ends with
     * two navigation cells, one linking to index.pla and one to teclado.pla.
     */
    public static void belen2() {

        // Same order as in index(): initialise the shared arrays first, then set the size, then
        // write the cells, so these assignments override what Dades.inici() leaves behind.
        Dades.inici();
        Dades.NumeroCasellesX = 4;
        Dades.NumeroCasellesY = 4;

        // Uses the same seven-array pattern as index(). Among phrase cells only the image, caption
        // and text change, and on this board the caption and the text to read are always the same
        // string.
        Dades.ArxiusImatges[1][1] = "pasear.png";
        Dades.Captions[1][1] = "QUIERO IR A PASEAR";
        Dades.TextosALlegir[1][1] = "QUIERO IR A PASEAR";
        Dades.Links[1][1] = "";
        Dades.SpecialFunction[1][1] = "";
        Dades.ColorMarc[1][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][1] = true;

        Dades.ArxiusImatges[2][1] = "lapizypapel.png";
        Dades.Captions[2][1] = "NECESITO PAPEL";
        Dades.TextosALlegir[2][1] = "NECESITO PAPEL";
        Dades.Links[2][1] = "";
        Dades.SpecialFunction[2][1] = "";
        Dades.ColorMarc[2][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][1] = true;

        Dades.ArxiusImatges[3][1] = "acostarseenlacama.png";
        Dades.Captions[3][1] = "QUIERO ESTIRARME";
        Dades.TextosALlegir[3][1] = "QUIERO ESTIRARME";
        Dades.Links[3][1] = "";
        Dades.SpecialFunction[3][1] = "";
        Dades.ColorMarc[3][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][1] = true;


        Dades.ArxiusImatges[4][1] = "libreta_1.png";
        Dades.Captions[4][1] = "MIRA MI LIBRETA";
        Dades.TextosALlegir[4][1] = "MIRA MI LIBRETA";
        Dades.Links[4][1] = "";
        Dades.SpecialFunction[4][1] = "";
        Dades.ColorMarc[4][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][1] = true;



        Dades.ArxiusImatges[1][2] = "preguntar_1.png";
        Dades.Captions[1][2] = "NO LO SÉ";
        Dades.TextosALlegir[1][2] = "NO LO SÉ";
        Dades.Links[1][2] = "";
        Dades.SpecialFunction[1][2] = "";
        Dades.ColorMarc[1][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][2] = true;

        Dades.ArxiusImatges[2][2] = "dejamesolo.png";
        Dades.Captions[2][2] = "DÉJAME";
        Dades.TextosALlegir[2][2] = "DÉJAME";
        Dades.Links[2][2] = "";
        Dades.SpecialFunction[2][2] = "";
        Dades.ColorMarc[2][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][2] = true;


        Dades.ArxiusImatges[3][2] = "frio.png";
        Dades.Captions[3][2] = "TENGO FRÍO";
        Dades.TextosALlegir[3][2] = "TENGO FRÍO";
        Dades.Links[3][2] = "";
        Dades.SpecialFunction[3][2] = "";
        Dades.ColorMarc[3][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][2] = true;

        Dades.ArxiusImatges[4][2] = "acalorar.png";
        Dades.Captions[4][2] = "TENGO CALOR";
        Dades.TextosALlegir[4][2] = "TENGO CALOR";
        Dades.Links[4][2] = "";
        Dades.SpecialFunction[4][2] = "";
        Dades.ColorMarc[4][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][2] = true;


        Dades.ArxiusImatges[1][3] = "prohibicion.png";
        Dades.Captions[1][3] = "NO PUEDO PASAR";
        Dades.TextosALlegir[1][3] = "NO PUEDO PASAR";
        Dades.Links[1][3] = "";
        Dades.SpecialFunction[1][3] = "";
        Dades.ColorMarc[1][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][3] = true;


        Dades.ArxiusImatges[2][3] = "feo.png";
        Dades.Captions[2][3] = "FEO";
        Dades.TextosALlegir[2][3] = "FEO";
        Dades.Links[2][3] = "";
        Dades.SpecialFunction[2][3] = "";
        Dades.ColorMarc[2][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][3] = true;


        Dades.ArxiusImatges[3][3] = "vacaciones.png";
        Dades.Captions[3][3] = "NO QUIERO TRABAJAR";
        Dades.TextosALlegir[3][3] = "NO QUIERO TRABAJAR";
        Dades.Links[3][3] = "";
        Dades.SpecialFunction[2][3] = "";
        Dades.ColorMarc[3][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][3] = true;


        Dades.ArxiusImatges[4][3] = "felicidades.png";
        Dades.Captions[4][3] = "FELICIDADES";
        Dades.TextosALlegir[4][3] = "FELICIDADES";
        Dades.Links[4][3] = "";
        Dades.SpecialFunction[4][3] = "";
        Dades.ColorMarc[4][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][3] = true;



        // Bottom row: the first two cells are still phrases, and columns 3 and 4 are given over to
        // navigation.
        Dades.ArxiusImatges[1][4] = "silladeruedasconmotor.png";
        Dades.Captions[1][4] = "NO FUNCIONA LA SILLA";
        Dades.TextosALlegir[1][4] = "NO FUNCIONA LA SILLA";
        Dades.Links[1][4] = "";
        Dades.SpecialFunction[1][4] = "";
        Dades.ColorMarc[1][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][4] = true;

        Dades.ArxiusImatges[2][4] = "water.png";
        Dades.Captions[2][4] = "QUIERO IR AL WATER POR FAVOR";
        Dades.TextosALlegir[2][4] = "QUIERO IR AL WATER POR FAVOR";
        Dades.Links[2][4] = "";
        Dades.SpecialFunction[2][4] = "";
        Dades.ColorMarc[2][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][4] = true;


        // Back cell: empty caption and text, with the link index.pla, the same name the keyboard's
        // exit key uses.
        Dades.ArxiusImatges[3][4] = "anterior.png";
        Dades.Captions[3][4] = "";
        Dades.TextosALlegir[3][4] = "";
        Dades.Links[3][4] = "index.pla";
        Dades.SpecialFunction[4][4] = "";
        Dades.ColorMarc[3][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][4] = true;

        // Unlike the back cell, this navigation cell has a caption but still no text to read, so
        // it shows a label while linking to teclado.pla.
        Dades.ArxiusImatges[4][4] = "teclado.png";
        Dades.Captions[4][4] = "TECLADO";
        Dades.TextosALlegir[4][4] = "";
        Dades.Links[4][4] = "teclado.pla";
        Dades.SpecialFunction[4][4] = "";
        Dades.ColorMarc[4][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][4] = true;

    }


    /**
     * Builds an 11 by 4 keyboard board. Row 1 holds the digits 1 to 9 and 0 plus an exit key. Rows
     * 2 to 4 hold the letters in QWERTY order, with ñ, a comma and a two-cell space. The
     * right-hand column holds the exit key and three keys driven only by SpecialFunction tags.
     */
    public static void Teclado() {
        Dades.inici();
        // Eleven columns by four rows: the arrays must accept first index 11 and second index 4, a
        // wider range than the phrase boards need.
        Dades.NumeroCasellesX = 11;
        Dades.NumeroCasellesY = 4;


        // Key cells have empty captions, so the picture stands for the key. TextosALlegir holds
        // the single character for that key; here it is "1".
        Dades.ArxiusImatges[1][1] = "n1.jpg";
        Dades.Captions[1][1] = "";
        Dades.TextosALlegir[1][1] = "1";
        Dades.Links[1][1] = "";
        Dades.SpecialFunction[1][1] = "";
        Dades.ColorMarc[1][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][1] = true;

        Dades.ArxiusImatges[2][1] = "n2.jpg";
        Dades.Captions[2][1] = "";
        Dades.TextosALlegir[2][1] = "2";
        Dades.Links[2][1] = "";
        Dades.SpecialFunction[2][1] = "";
        Dades.ColorMarc[2][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][1] = true;


        Dades.ArxiusImatges[3][1] = "n3.jpg";
        Dades.Captions[3][1] = "";
        Dades.TextosALlegir[3][1] = "3";
        Dades.Links[3][1] = "";
        Dades.SpecialFunction[3][1] = "";
        Dades.ColorMarc[3][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][1] = true;


        Dades.ArxiusImatges[4][1] = "n4.jpg";
        Dades.Captions[4][1] = "";
        Dades.TextosALlegir[4][1] = "4";
        Dades.Links[4][1] = "";
        Dades.SpecialFunction[4][1] = "";
        Dades.ColorMarc[4][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][1] = true;

        Dades.ArxiusImatges[5][1] = "n5.jpg";
        Dades.Captions[5][1] = "";
        Dades.TextosALlegir[5][1] = "5";
        Dades.Links[5][1] = "";
        Dades.SpecialFunction[5][1] = "";
        Dades.ColorMarc[5][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[5][1] = true;


        Dades.ArxiusImatges[6][1] = "n6.jpg";
        Dades.Captions[6][1] = "";
        Dades.TextosALlegir[6][1] = "6";
        Dades.Links[6][1] = "";
        Dades.SpecialFunction[6][1] = "";
        Dades.ColorMarc[6][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[6][1] = true;


        Dades.ArxiusImatges[7][1] = "n7.jpg";
        Dades.Captions[7][1] = "";
        Dades.TextosALlegir[7][1] = "7";
        Dades.Links[7][1] = "";
        Dades.SpecialFunction[7][1] = "";
        Dades.ColorMarc[7][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[7][1] = true;


        Dades.ArxiusImatges[8][1] = "n8.jpg";
        Dades.Captions[8][1] = "";
        Dades.TextosALlegir[8][1] = "8";
        Dades.Links[8][1] = "";
        Dades.SpecialFunction[8][1] = "";
        Dades.ColorMarc[8][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[8][1] = true;

        Dades.ArxiusImatges[9][1] = "n9.jpg";
        Dades.Captions[9][1] = "";
        Dades.TextosALlegir[9][1] = "9";
        Dades.Links[9][1] = "";
        Dades.SpecialFunction[9][1] = "";
        Dades.ColorMarc[9][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[9][1] = true;


        // Zero follows nine in column 10, as on a keyboard's number row, so the image n0.jpg and
        // the text "0" sit at [10][1].
        Dades.ArxiusImatges[10][1] = "n0.jpg";
        Dades.Captions[10][1] = "";
        Dades.TextosALlegir[10][1] = "0";
        Dades.Links[10][1] = "";
        Dades.SpecialFunction[10][1] = "";
        Dades.ColorMarc[10][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[10][1] = true;

        // Exit key in the top-right corner: no caption or text, only the link index.pla, matching
        // the back cell of the second phrase board.
        Dades.ArxiusImatges[11][1] = "salir2.jpg";
        Dades.Captions[11][1] = "";
        Dades.TextosALlegir[11][1] = "";
        Dades.Links[11][1] = "index.pla";
        Dades.SpecialFunction[11][1] = "";
        Dades.ColorMarc[11][1] = Color.BLACK;
        Dades.PlafonsHiHaPicture[11][1] = true;


        // Row 2 holds q to p in columns 1 to 10, each key giving a lower-case letter. A tag-driven
        // control key closes the row at column 11.
        Dades.ArxiusImatges[1][2] = "q.jpg";
        Dades.Captions[1][2] = "";
        Dades.TextosALlegir[1][2] = "q";
        Dades.Links[1][2] = "";
        Dades.SpecialFunction[1][2] = "";
        Dades.ColorMarc[1][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][2] = true;

        Dades.ArxiusImatges[2][2] = "w.jpg";
        Dades.Captions[2][2] = "";
        Dades.TextosALlegir[2][2] = "w";
        Dades.Links[2][2] = "";
        Dades.SpecialFunction[2][2] = "";
        Dades.ColorMarc[2][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][2] = true;


        Dades.ArxiusImatges[3][2] = "e.jpg";
        Dades.Captions[3][2] = "";
        Dades.TextosALlegir[3][2] = "e";
        Dades.Links[3][2] = "";
        Dades.SpecialFunction[3][2] = "";
        Dades.ColorMarc[3][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][2] = true;


        Dades.ArxiusImatges[4][2] = "r.jpg";
        Dades.Captions[4][2] = "";
        Dades.TextosALlegir[4][2] = "r";
        Dades.Links[4][2] = "";
        Dades.SpecialFunction[4][2] = "";
        Dades.ColorMarc[4][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][2] = true;

        Dades.ArxiusImatges[5][2] = "t.jpg";
        Dades.Captions[5][2] = "";
        Dades.TextosALlegir[5][2] = "t";
        Dades.Links[5][2] = "";
        Dades.SpecialFunction[5][2] = "";
        Dades.ColorMarc[5][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[5][2] = true;


        Dades.ArxiusImatges[6][2] = "y.jpg";
        Dades.Captions[6][2] = "";
        Dades.TextosALlegir[6][2] = "y";
        Dades.Links[6][2] = "";
        Dades.SpecialFunction[6][2] = "";
        Dades.ColorMarc[6][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[6][2] = true;


        Dades.ArxiusImatges[7][2] = "u.jpg";
        Dades.Captions[7][2] = "";
        Dades.TextosALlegir[7][2] = "u";
        Dades.Links[7][2] = "";
        Dades.SpecialFunction[7][2] = "";
        Dades.ColorMarc[7][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[7][2] = true;


        Dades.ArxiusImatges[8][2] = "i.jpg";
        Dades.Captions[8][2] = "";
        Dades.TextosALlegir[8][2] = "i";
        Dades.Links[8][2] = "";
        Dades.SpecialFunction[8][2] = "";
        Dades.ColorMarc[8][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[8][2] = true;

        Dades.ArxiusImatges[9][2] = "o.jpg";
        Dades.Captions[9][2] = "";
        Dades.TextosALlegir[9][2] = "o";
        Dades.Links[9][2] = "";
        Dades.SpecialFunction[9][2] = "";
        Dades.ColorMarc[9][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[9][2] = true;


        Dades.ArxiusImatges[10][2] = "p.jpg";
        Dades.Captions[10][2] = "";
        Dades.TextosALlegir[10][2] = "p";
        Dades.Links[10][2] = "";
        Dades.SpecialFunction[10][2] = "";
        Dades.ColorMarc[10][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[10][2] = true;

        // The image for [11][2] is chosen from Dades.MenuPlaphoonsParlar at the moment Teclado()
        // runs: true gives hablar2.jpg, false gives hablar3.jpg. The flag is read only here, so
        // the cell keeps that image until this method runs again or something else rewrites it.
        if (Dades.MenuPlaphoonsParlar == true) {
            Dades.ArxiusImatges[11][2] = "hablar2.jpg";
        } else {
            Dades.ArxiusImatges[11][2] = "hablar3.jpg";
        }
        Dades.Captions[11][2] = "";
        Dades.TextosALlegir[11][2] = "";
        Dades.Links[11][2] = "";
        // This key has empty caption, text and link, so anything it does comes from this
        // SpecialFunction tag alone. The tag is a literal string, angle brackets included, and
        // must match exactly wherever it is interpreted.
        Dades.SpecialFunction[11][2] = "<LLEGIR SIMBOL ACTUAL>";
        Dades.ColorMarc[11][2] = Color.BLACK;
        Dades.PlafonsHiHaPicture[11][2] = true;

        // Row 3 runs a to l in columns 1 to 9, then ñ in column 10, with another tag-driven key in
        // column 11.
        Dades.ArxiusImatges[1][3] = "a.jpg";
        Dades.Captions[1][3] = "";
        Dades.TextosALlegir[1][3] = "a";
        Dades.Links[1][3] = "";
        Dades.SpecialFunction[1][3] = "";
        Dades.ColorMarc[1][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][3] = true;

        Dades.ArxiusImatges[2][3] = "s.jpg";
        Dades.Captions[2][3] = "";
        Dades.TextosALlegir[2][3] = "s";
        Dades.Links[2][3] = "";
        Dades.SpecialFunction[2][3] = "";
        Dades.ColorMarc[2][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][3] = true;


        Dades.ArxiusImatges[3][3] = "d.jpg";
        Dades.Captions[3][3] = "";
        Dades.TextosALlegir[3][3] = "d";
        Dades.Links[3][3] = "";
        Dades.SpecialFunction[3][3] = "";
        Dades.ColorMarc[3][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][3] = true;


        Dades.ArxiusImatges[4][3] = "f.jpg";
        Dades.Captions[4][3] = "";
        Dades.TextosALlegir[4][3] = "f";
        Dades.Links[4][3] = "";
        Dades.SpecialFunction[4][3] = "";
        Dades.ColorMarc[4][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][3] = true;

        Dades.ArxiusImatges[5][3] = "g.jpg";
        Dades.Captions[5][3] = "";
        Dades.TextosALlegir[5][3] = "g";
        Dades.Links[5][3] = "";
        Dades.SpecialFunction[5][3] = "";
        Dades.ColorMarc[5][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[5][3] = true;


        Dades.ArxiusImatges[6][3] = "h.jpg";
        Dades.Captions[6][3] = "";
        Dades.TextosALlegir[6][3] = "h";
        Dades.Links[6][3] = "";
        Dades.SpecialFunction[6][3] = "";
        Dades.ColorMarc[6][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[6][3] = true;


        Dades.ArxiusImatges[7][3] = "j.jpg";
        Dades.Captions[7][3] = "";
        Dades.TextosALlegir[7][3] = "j";
        Dades.Links[7][3] = "";
        Dades.SpecialFunction[7][3] = "";
        Dades.ColorMarc[7][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[7][3] = true;


        Dades.ArxiusImatges[8][3] = "k.jpg";
        Dades.Captions[8][3] = "";
        Dades.TextosALlegir[8][3] = "k";
        Dades.Links[8][3] = "";
        Dades.SpecialFunction[8][3] = "";
        Dades.ColorMarc[8][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[8][3] = true;

        Dades.ArxiusImatges[9][3] = "l.jpg";
        Dades.Captions[9][3] = "";
        Dades.TextosALlegir[9][3] = "l";
        Dades.Links[9][3] = "";
        Dades.SpecialFunction[9][3] = "";
        Dades.ColorMarc[9][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[9][3] = true;


        // The image name spells the letter in ASCII as enye.jpg, while the text to read is the
        // character ñ itself.
        Dades.ArxiusImatges[10][3] = "enye.jpg";
        Dades.Captions[10][3] = "";
        Dades.TextosALlegir[10][3] = "ñ";
        Dades.Links[10][3] = "";
        Dades.SpecialFunction[10][3] = "";
        Dades.ColorMarc[10][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[10][3] = true;

        // Second tag-driven key in the right-hand column. Like [11][2], it has no caption, text or
        // link, and carries the tag <ESBORRAR ULTIM>.
        Dades.ArxiusImatges[11][3] = "retr.jpg";
        Dades.Captions[11][3] = "";
        Dades.TextosALlegir[11][3] = "";
        Dades.Links[11][3] = "";
        Dades.SpecialFunction[11][3] = "<ESBORRAR ULTIM>";
        Dades.ColorMarc[11][3] = Color.BLACK;
        Dades.PlafonsHiHaPicture[11][3] = true;


        // Bottom row: z x c v in columns 1 to 4, the two space cells in columns 5 and 6, then b n
        // m and the comma, which keeps the QWERTY positions with the space placed between v and b.
        Dades.ArxiusImatges[1][4] = "z.jpg";
        Dades.Captions[1][4] = "";
        Dades.TextosALlegir[1][4] = "z";
        Dades.Links[1][4] = "";
        Dades.SpecialFunction[1][4] = "";
        Dades.ColorMarc[1][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[1][4] = true;

        Dades.ArxiusImatges[2][4] = "x.jpg";
        Dades.Captions[2][4] = "";
        Dades.TextosALlegir[2][4] = "x";
        Dades.Links[2][4] = "";
        Dades.SpecialFunction[2][4] = "";
        Dades.ColorMarc[2][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[2][4] = true;


        Dades.ArxiusImatges[3][4] = "c.jpg";
        Dades.Captions[3][4] = "";
        Dades.TextosALlegir[3][4] = "c";
        Dades.Links[3][4] = "";
        Dades.SpecialFunction[3][4] = "";
        Dades.ColorMarc[3][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[3][4] = true;


        Dades.ArxiusImatges[4][4] = "v.jpg";
        Dades.Captions[4][4] = "";
        Dades.TextosALlegir[4][4] = "v";
        Dades.Links[4][4] = "";
        Dades.SpecialFunction[4][4] = "";
        Dades.ColorMarc[4][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[4][4] = true;

        // Barra espaiadora: dues caselles sense imatge
        Dades.ArxiusImatges[5][4] = "";
        // Caption and text are a single space rather than empty, so the cell carries a space
        // character. Empty strings would instead match the pattern of the navigation and control
        // cells.
        Dades.Captions[5][4] = " ";
        Dades.TextosALlegir[5][4] = " ";
        Dades.Links[5][4] = "";
        Dades.SpecialFunction[5][4] = "";
        // A green frame and a false picture flag set these two cells apart from the other keys,
        // which all have a black frame and a picture. The empty image name goes with the false
        // flag.
        Dades.ColorMarc[5][4] = Color.GREEN;
        Dades.PlafonsHiHaPicture[5][4] = false;

        // Second half of the space bar. It copies [5][4] field by field so that both adjacent
        // cells behave alike, and any change to one should be made to both.
        Dades.ArxiusImatges[6][4] = "";
        Dades.Captions[6][4] = " ";
        Dades.TextosALlegir[6][4] = " ";
        Dades.Links[6][4] = "";
        Dades.SpecialFunction[6][4] = "";
        Dades.ColorMarc[6][4] = Color.GREEN;

        Dades.PlafonsHiHaPicture[6][4] = false;

        Dades.ArxiusImatges[7][4] = "b.jpg";
        Dades.Captions[7][4] = "";
        Dades.TextosALlegir[7][4] = "b";
        Dades.Links[7][4] = "";
        Dades.SpecialFunction[7][4] = "";
        Dades.ColorMarc[7][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[7][4] = true;

        Dades.ArxiusImatges[8][4] = "n.jpg";
        Dades.Captions[8][4] = "";
        Dades.TextosALlegir[8][4] = "n";
        Dades.Links[8][4] = "";
        Dades.SpecialFunction[8][4] = "";
        Dades.ColorMarc[8][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[8][4] = true;


        Dades.ArxiusImatges[9][4] = "m.jpg";
        Dades.Captions[9][4] = "";
        Dades.TextosALlegir[9][4] = "m";
        Dades.Links[9][4] = "";
        Dades.SpecialFunction[9][4] = "";
        Dades.ColorMarc[9][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[9][4] = true;


        // Comma key: the text to read is a punctuation character rather than a letter, and it sits
        // in column 10 of the bottom row, next to the last control key.
        Dades.ArxiusImatges[10][4] = "coma.jpg";
        Dades.Captions[10][4] = "";
        Dades.TextosALlegir[10][4] = ",";
        Dades.Links[10][4] = "";
        Dades.SpecialFunction[10][4] = "";
        Dades.ColorMarc[10][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[10][4] = true;

        Dades.ArxiusImatges[11][4] = "goma.jpg";
        Dades.Captions[11][4] = "";
        Dades.TextosALlegir[11][4] = "";
        Dades.Links[11][4] = "";
        // Last tag-driven key in the right-hand column: empty caption, text and link, with the tag
        // <ESBORRAR TOT>. It follows the same pattern as the keys at [11][2] and [11][3].
        Dades.SpecialFunction[11][4] = "<ESBORRAR TOT>";
        Dades.ColorMarc[11][4] = Color.BLACK;
        Dades.PlafonsHiHaPicture[11][4] = true;



    }
}
