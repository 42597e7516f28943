-- Question database read by unnamed.QuestionDatabase; build_db.sh turns it into
-- src/main/assets/football_enc.png (an SQLite file).
-- Made-up clubs, people and stadiums. Plain values (no coding).
-- Countries (pais): es, it. Languages: _es, _en, _ru columns.
-- Every nota is in 15..18. No value holds ' " $ or \ (the queries are built
-- with replaceAll); team names hold no ; and are spelled alike in every table.

PRAGMA user_version = 20160901;

BEGIN TRANSACTION;

CREATE TABLE equipos (
    pais TEXT,
    nota INTEGER,
    estado INTEGER,
    id_equipo TEXT,
    nombre_equipo TEXT,
    ano_fundacion INTEGER,
    presidente TEXT,
    nombre_estadio TEXT,
    capacidad_estadio INTEGER,
    marca_equipacion TEXT,
    ciudad TEXT,
    entrenador TEXT
);

CREATE TABLE jugadores (
    pais TEXT,
    nota INTEGER,
    id_equipo TEXT,
    nombre_equipo TEXT,
    nombre_jugador TEXT,
    id_demarcacion INTEGER,
    id_nacionalidad INTEGER,
    numero INTEGER,
    fecha_nacimiento TEXT,
    lugar_nacimiento TEXT,
    altura INTEGER,
    partidos_seleccion INTEGER,
    goles_seleccion INTEGER,
    numero_titulos INTEGER
);

CREATE TABLE demarcaciones (
    id_demarcacion INTEGER,
    demarcacion_es TEXT,
    demarcacion_en TEXT,
    demarcacion_ru TEXT
);

CREATE TABLE nacionalidades (
    id_nacionalidad INTEGER,
    codigo TEXT,
    nacionalidad_es TEXT,
    nacionalidad_en TEXT,
    nacionalidad_ru TEXT
);

CREATE TABLE palmares (
    pais TEXT,
    nota INTEGER,
    id_equipo TEXT,
    nombre_equipo TEXT,
    ano TEXT,
    nombre_torneo_es TEXT,
    nombre_torneo_en TEXT,
    nombre_torneo_ru TEXT
);

CREATE TABLE estadisticas (
    pais TEXT,
    id_equipo TEXT,
    nombre_equipo TEXT,
    ano TEXT,
    nombre_torneo_es TEXT,
    nombre_torneo_en TEXT,
    nombre_torneo_ru TEXT,
    posicion INTEGER,
    total_puntos INTEGER,
    total_victorias INTEGER,
    total_goles_marcados INTEGER
);

-- estado: 0 hidden from the team list, 1 listed, 2 listed and VIP.
INSERT INTO equipos VALUES
('es', 18, 1, '101', 'Atlético Villaserena', 1909, 'Julián Carrasco Ortega', 'Campo del Soto', 41200, 'Zafiro Sport', 'Villaserena', 'Ramón Echeverría Lanza'),
('es', 17, 1, '102', 'Deportivo Montealto', 1921, 'Mercedes Aranda Villar', 'Nuevo Pinar', 28750, 'Lince', 'Montealto', 'Tomás Urquiza Beltrán'),
('es', 16, 1, '103', 'Real Club Puerto Arenas', 1902, 'Alfonso Quintero Sáez', 'Municipal de La Caleta', 35600, 'Altamar', 'Puerto Arenas', 'Esteban Galdós Moreno'),
('es', 15, 2, '104', 'Sporting Castrovega', 1934, 'Rosa Imaz Cortázar', 'Coliseo de Vega Alta', 22300, 'Norteño', 'Castrovega', 'Fermín Llorente Pardo'),
('it', 18, 1, '201', 'AC Borgonero', 1899, 'Vittorio Castellani', 'Parco dei Pini', 38900, 'Falco', 'Borgonero', 'Massimo Ferraresi'),
('it', 17, 1, '202', 'US Castelrosso', 1912, 'Giuliana Morandi', 'Comunale Santa Chiara', 26400, 'Orsa', 'Castelrosso', 'Piero Bellandi'),
('it', 16, 1, '203', 'FC Pianalto', 1927, 'Edoardo Sartori', 'Velodromo Pianalto', 31800, 'Vento', 'Pianalto', 'Stefano Guidetti'),
('it', 15, 2, '204', 'Virtus Valmarina', 1946, 'Carla Benvenuti', 'Campo dei Tigli', 19700, 'Delfino', 'Valmarina', 'Renato Lucchesi');

INSERT INTO demarcaciones VALUES
(1, 'Portero', 'Goalkeeper', 'Вратарь'),
(2, 'Defensa', 'Defender', 'Защитник'),
(3, 'Centrocampista', 'Midfielder', 'Полузащитник'),
(4, 'Delantero', 'Forward', 'Нападающий');

-- codigo is in the same code space as pais (a player is foreign when codigo != pais).
INSERT INTO nacionalidades VALUES
(1, 'es', 'España', 'Spanish', 'Испания'),
(2, 'it', 'Italia', 'Italian', 'Италия'),
(3, 'ar', 'Argentina', 'Argentine', 'Аргентина'),
(4, 'br', 'Brasil', 'Brazilian', 'Бразилия'),
(5, 'fr', 'Francia', 'French', 'Франция'),
(6, 'pt', 'Portugal', 'Portuguese', 'Португалия');

-- Four players per team, one per position, at least one foreign player per team.
-- fecha_nacimiento is dd/MM/yyyy; altura in cm.
INSERT INTO jugadores VALUES
('es', 18, '101', 'Atlético Villaserena', 'Iker Salaberri', 1, 1, 1, '14/03/1990', 'Zubieta Alta', 188, 12, 0, 5),
('es', 17, '101', 'Atlético Villaserena', 'Daniel Ferrán Ocaña', 2, 1, 4, '02/11/1993', 'Villaserena', 183, 21, 2, 3),
('es', 16, '101', 'Atlético Villaserena', 'Matías Quiroga', 3, 3, 8, '27/07/1991', 'Villa Cardal', 176, 34, 6, 7),
('es', 18, '101', 'Atlético Villaserena', 'Sergio Ballester', 4, 1, 9, '09/01/1988', 'Almoradí de la Sierra', 180, 45, 19, 9),
('es', 15, '102', 'Deportivo Montealto', 'Álvaro Peñalver', 1, 1, 13, '30/05/1992', 'Montealto', 190, 3, 0, 2),
('es', 16, '102', 'Deportivo Montealto', 'Lucas Ferreira Dantas', 2, 4, 5, '18/09/1989', 'Porto Serrano', 185, 8, 1, 6),
('es', 15, '102', 'Deportivo Montealto', 'Javier Olmedo Ruiz', 3, 1, 6, '11/12/1994', 'Castillejo de Mesa', 174, 15, 3, 1),
('es', 17, '102', 'Deportivo Montealto', 'Rubén Garcés', 4, 1, 11, '05/04/1987', 'Valdeolmos', 178, 52, 24, 8),
('es', 17, '103', 'Real Club Puerto Arenas', 'Mikel Arrieta', 1, 1, 25, '21/08/1986', 'Puerto Arenas', 191, 27, 0, 11),
('es', 15, '103', 'Real Club Puerto Arenas', 'Hugo Navarrete', 2, 1, 3, '08/02/1995', 'Santa Olalla del Río', 181, 4, 1, 2),
('es', 16, '103', 'Real Club Puerto Arenas', 'Thomas Bériac', 3, 5, 10, '16/06/1990', 'Saint-Aubel', 177, 19, 4, 4),
('es', 16, '103', 'Real Club Puerto Arenas', 'Adrián Cuesta Mir', 4, 1, 7, '29/10/1992', 'Cala Blanca', 175, 11, 5, 3),
('es', 15, '104', 'Sporting Castrovega', 'Rui Valente', 1, 6, 30, '03/01/1991', 'Vila Seca do Mar', 187, 6, 0, 1),
('es', 16, '104', 'Sporting Castrovega', 'Pablo Iturbe', 2, 1, 15, '25/03/1988', 'Castrovega', 186, 2, 1, 3),
('es', 15, '104', 'Sporting Castrovega', 'Gonzalo Medrano', 3, 1, 14, '12/09/1996', 'Robledal', 172, 5, 2, 0),
('es', 17, '104', 'Sporting Castrovega', 'Diego Almirón', 4, 3, 19, '19/11/1993', 'San Ramón del Valle', 179, 9, 4, 2),
('it', 18, '201', 'AC Borgonero', 'Marco Tedeschi', 1, 2, 1, '22/04/1989', 'Borgonero', 189, 14, 0, 6),
('it', 16, '201', 'AC Borgonero', 'Luca Benassi', 2, 2, 2, '07/10/1992', 'Sasso Vecchio', 184, 9, 1, 2),
('it', 17, '201', 'AC Borgonero', 'Julien Moreau-Lacaze', 3, 5, 8, '13/02/1990', 'Villefranche-sur-Loue', 177, 23, 5, 4),
('it', 18, '201', 'AC Borgonero', 'Andrea Ruggeri', 4, 2, 9, '30/12/1987', 'Monte Albano', 181, 38, 17, 10),
('it', 15, '202', 'US Castelrosso', 'Federico Galvani', 1, 2, 12, '16/01/1994', 'Castelrosso', 192, 2, 0, 1),
('it', 17, '202', 'US Castelrosso', 'Nicolás Barreiro', 2, 3, 4, '28/06/1991', 'Colonia Esperanza', 186, 17, 2, 5),
('it', 16, '202', 'US Castelrosso', 'Simone Caradonna', 3, 2, 10, '04/03/1988', 'Porto Fiorito', 175, 31, 7, 8),
('it', 15, '202', 'US Castelrosso', 'Matteo Villani', 4, 2, 11, '19/08/1995', 'Lago Verde', 179, 6, 3, 0),
('it', 17, '203', 'FC Pianalto', 'Daniele Orsini', 1, 2, 22, '11/11/1986', 'Pianalto', 190, 25, 0, 9),
('it', 16, '203', 'FC Pianalto', 'Tiago Mendes Lobo', 2, 6, 5, '02/05/1993', 'Aldeia Nova', 183, 12, 1, 3),
('it', 15, '203', 'FC Pianalto', 'Riccardo Sanna', 3, 2, 6, '24/07/1990', 'Torre del Faro', 173, 8, 2, 2),
('it', 18, '203', 'FC Pianalto', 'Emanuele Costa', 4, 2, 7, '09/09/1991', 'Borgo San Vito', 178, 20, 11, 5),
('it', 15, '204', 'Virtus Valmarina', 'Alessio Marchetti', 1, 2, 33, '27/01/1992', 'Valmarina', 187, 1, 0, 0),
('it', 16, '204', 'Virtus Valmarina', 'Gabriele Fontana', 2, 2, 3, '15/12/1989', 'Colle Alto', 185, 5, 1, 4),
('it', 15, '204', 'Virtus Valmarina', 'Leandro Prates', 3, 4, 16, '06/06/1994', 'Serra Dourada', 176, 7, 2, 1),
('it', 17, '204', 'Virtus Valmarina', 'Paolo Ricci', 4, 2, 17, '31/03/1988', 'Marina di Sotto', 180, 16, 6, 2);

-- One winner per tournament and season; the league winners match estadisticas (posicion 1).
INSERT INTO palmares VALUES
('es', 18, '101', 'Atlético Villaserena', '2012/2013', 'Liga de España', 'Spanish League', 'Чемпионат Испании'),
('es', 15, '104', 'Sporting Castrovega', '2013/2014', 'Liga de España', 'Spanish League', 'Чемпионат Испании'),
('es', 16, '103', 'Real Club Puerto Arenas', '2014/2015', 'Liga de España', 'Spanish League', 'Чемпионат Испании'),
('es', 17, '102', 'Deportivo Montealto', '2015/2016', 'Liga de España', 'Spanish League', 'Чемпионат Испании'),
('es', 16, '103', 'Real Club Puerto Arenas', '2010/2011', 'Copa de España', 'Spanish Cup', 'Кубок Испании'),
('es', 18, '101', 'Atlético Villaserena', '2011/2012', 'Copa de España', 'Spanish Cup', 'Кубок Испании'),
('es', 17, '102', 'Deportivo Montealto', '2013/2014', 'Copa de España', 'Spanish Cup', 'Кубок Испании'),
('es', 15, '104', 'Sporting Castrovega', '2015/2016', 'Copa de España', 'Spanish Cup', 'Кубок Испании'),
('it', 18, '201', 'AC Borgonero', '2012/2013', 'Liga de Italia', 'Italian League', 'Чемпионат Италии'),
('it', 15, '204', 'Virtus Valmarina', '2013/2014', 'Liga de Italia', 'Italian League', 'Чемпионат Италии'),
('it', 16, '203', 'FC Pianalto', '2014/2015', 'Liga de Italia', 'Italian League', 'Чемпионат Италии'),
('it', 17, '202', 'US Castelrosso', '2015/2016', 'Liga de Italia', 'Italian League', 'Чемпионат Италии'),
('it', 17, '202', 'US Castelrosso', '2011/2012', 'Copa de Italia', 'Italian Cup', 'Кубок Италии'),
('it', 15, '204', 'Virtus Valmarina', '2012/2013', 'Copa de Italia', 'Italian Cup', 'Кубок Италии'),
('it', 18, '201', 'AC Borgonero', '2014/2015', 'Copa de Italia', 'Italian Cup', 'Кубок Италии'),
('it', 16, '203', 'FC Pianalto', '2015/2016', 'Copa de Italia', 'Italian Cup', 'Кубок Италии');

-- Final league tables of four seasons (our four teams of a league of twenty).
INSERT INTO estadisticas VALUES
('es', '101', 'Atlético Villaserena', '2012/2013', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 1, 86, 26, 82),
('es', '101', 'Atlético Villaserena', '2013/2014', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 4, 69, 21, 63),
('es', '101', 'Atlético Villaserena', '2014/2015', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 9, 55, 16, 51),
('es', '101', 'Atlético Villaserena', '2015/2016', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 15, 45, 13, 44),
('es', '102', 'Deportivo Montealto', '2012/2013', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 4, 68, 20, 61),
('es', '102', 'Deportivo Montealto', '2013/2014', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 9, 54, 16, 49),
('es', '102', 'Deportivo Montealto', '2014/2015', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 15, 44, 12, 42),
('es', '102', 'Deportivo Montealto', '2015/2016', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 1, 89, 27, 88),
('es', '103', 'Real Club Puerto Arenas', '2012/2013', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 9, 53, 15, 47),
('es', '103', 'Real Club Puerto Arenas', '2013/2014', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 15, 43, 12, 40),
('es', '103', 'Real Club Puerto Arenas', '2014/2015', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 1, 88, 27, 86),
('es', '103', 'Real Club Puerto Arenas', '2015/2016', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 4, 71, 21, 67),
('es', '104', 'Sporting Castrovega', '2012/2013', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 15, 42, 12, 38),
('es', '104', 'Sporting Castrovega', '2013/2014', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 1, 87, 27, 84),
('es', '104', 'Sporting Castrovega', '2014/2015', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 4, 70, 21, 65),
('es', '104', 'Sporting Castrovega', '2015/2016', 'Liga de España', 'Spanish League', 'Чемпионат Испании', 9, 56, 16, 53),
('it', '201', 'AC Borgonero', '2012/2013', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 1, 84, 26, 76),
('it', '201', 'AC Borgonero', '2013/2014', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 3, 72, 22, 66),
('it', '201', 'AC Borgonero', '2014/2015', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 8, 57, 17, 53),
('it', '201', 'AC Borgonero', '2015/2016', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 14, 47, 13, 46),
('it', '202', 'US Castelrosso', '2012/2013', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 3, 71, 21, 64),
('it', '202', 'US Castelrosso', '2013/2014', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 8, 56, 16, 51),
('it', '202', 'US Castelrosso', '2014/2015', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 14, 46, 13, 44),
('it', '202', 'US Castelrosso', '2015/2016', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 1, 87, 27, 82),
('it', '203', 'FC Pianalto', '2012/2013', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 8, 55, 16, 49),
('it', '203', 'FC Pianalto', '2013/2014', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 14, 45, 13, 42),
('it', '203', 'FC Pianalto', '2014/2015', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 1, 86, 26, 80),
('it', '203', 'FC Pianalto', '2015/2016', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 3, 74, 22, 70),
('it', '204', 'Virtus Valmarina', '2012/2013', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 14, 44, 12, 40),
('it', '204', 'Virtus Valmarina', '2013/2014', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 1, 85, 26, 78),
('it', '204', 'Virtus Valmarina', '2014/2015', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 3, 73, 22, 68),
('it', '204', 'Virtus Valmarina', '2015/2016', 'Liga de Italia', 'Italian League', 'Чемпионат Италии', 8, 58, 17, 55);

COMMIT;
